/*
 * Opens the in-app purchase screen for a result and passes the text of the DefaultPackJsonData
 * asset as its parameters.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity

suspend fun DashboardFragment.launchIapFromScan() {
    // Does nothing when the fragment is detached, because requireActivity would throw.
    if (activity != null) {
        val defaultJson =
            AppUtils.readAssetFile(requireActivity(), "DefaultPackJsonData")
        IapBillingActivity.startForResult(
            requireActivity(),
            10000,
            IapBillingActivity.Params(defaultJson)
        )
    }
}
