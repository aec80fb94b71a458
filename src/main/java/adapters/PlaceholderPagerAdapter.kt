/*
 * Supplies PlaceholderFragment pages, each built with its own index (0, 1 or 2) and the same
 * upload listener. The page count comes from the constructor instead of being fixed here.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.beldarex.hiderx.fragments.PlaceholderFragment
import listeners.OnUploadClickListener

class PlaceholderPagerAdapter(manager : FragmentManager?, private val count : Int, private val onUploadClickListenerForCamera: OnUploadClickListener) : FragmentStatePagerAdapter(manager!!,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Fragment {
        // Only positions 0 to 2 have pages, so a count above 3 reaches the else branch, which
        // throws.
        return when(position){
            0 -> PlaceholderFragment.newInstance(0, onUploadClickListenerForCamera)
            1 -> PlaceholderFragment.newInstance(1, onUploadClickListenerForCamera)
            2 -> PlaceholderFragment.newInstance(2, onUploadClickListenerForCamera)
            else -> throw NullPointerException()
        }
    }
}
