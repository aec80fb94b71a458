/*
 * Reads the DefaultPackJsonData asset as text and opens IapBillingActivity for a result, passing
 * that text as its params.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity

suspend fun FileManagerMainActivity.launchIapBilling() {
    val defaultPackJsonData = AppUtils.readAssetFile(this, "DefaultPackJsonData")
    // Whatever handles the result has to match request code 10000 to know it came from this
    // billing launch.
    IapBillingActivity.startForResult(
        context = this,
        requestCode = 10000,
        params = IapBillingActivity.Params(defaultPackJsonData)
    )
}
