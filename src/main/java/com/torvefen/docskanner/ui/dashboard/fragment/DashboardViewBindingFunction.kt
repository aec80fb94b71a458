/*
 * Adapts FragmentDashboardBinding.bind into a plain View-to-binding function, so it can be passed
 * wherever a Function1 is expected.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.view.View
import com.torvefen.docskanner.databinding.FragmentDashboardBinding

internal object DashboardViewBindingFunction : Function1<View, FragmentDashboardBinding> {

    override fun invoke(view: View): FragmentDashboardBinding {
        return FragmentDashboardBinding.bind(view)
    }
}
