/*
 * Opens the in-app purchase screen from the home page, passing the text of the asset file
 * DefaultPackJsonData as its parameters.
 */
package com.velvatra.videodownloader

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity

class IapBillingLaunchLambda(private val fragment: NewHomePageFragment) {

    suspend fun invoke() {
        // Does nothing once the fragment has no activity, so the requireActivity calls below have
        // an activity to return.
        if (fragment.getActivity() != null) {
            val str = AppUtils.readAssetFile(fragment.requireActivity(), "DefaultPackJsonData")
            val launcher = IapBillingActivity.Launcher
            val requireActivity = fragment.requireActivity()
            launcher.startForResult(
                requireActivity,
                10000,
                IapBillingActivity.Params(str)
            )
        }
    }
}
