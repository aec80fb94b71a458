package com.simplemobiletools.filemanager.pro.activities

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity

fun FileManagerMainActivity.showInAppBilling(){
    // The shipped default pack JSON goes unchanged into the billing screen's params.
    val paramsJson: String = AppUtils.readAssetFile(this, "DefaultPackJsonData")
    IapBillingActivity.startForResult(
        this,
        10000,
        IapBillingActivity.Params(paramsJson)
    )
}
