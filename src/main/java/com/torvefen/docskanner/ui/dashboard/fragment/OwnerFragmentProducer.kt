/*
 * Returns the fragment it was built with, as a no-argument producer.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.fragment.app.Fragment

internal class OwnerFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
