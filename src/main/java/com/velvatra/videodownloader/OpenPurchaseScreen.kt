/*
 * Opens the in-app purchase screen with pack data read from the DefaultPackJsonData asset, under
 * request code 10000.
 */
package com.velvatra.videodownloader

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity

/**
 * Open purchase window
 */
fun NewHomePageFragment.openPurchaseScreen(){
    activity?.run {
        val json = AppUtils.readAssetFile(requireActivity(), "DefaultPackJsonData")
        IapBillingActivity.startForResult(requireActivity(),
            10000,
            IapBillingActivity.Params(json))
    }
}
