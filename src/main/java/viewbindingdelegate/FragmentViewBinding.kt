/*
 * One Fragment extension that returns a new FragmentViewBindingDelegate built from the fragment
 * and the bind function.
 */
package viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import delegates.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
