@file:JvmName("ThemeUtilsKt")

package com.example.resources

import android.content.Context
import app.core.AnalyticsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.next.gen.sdk.getAdFormatName

/**
 * Records a paid impression of an ad served through the older ads API; [formatIndex] follows
 * getAdFormatName.
 */
fun logPaidEvent(context: Context?, adValue: AdValue?, adUnitId: String?, responseInfo: ResponseInfo?, formatIndex: Int) {
    if (adValue == null) return
    AnalyticsLogger.logEvent(
        context,
        "paid_ad_impression",
        mapOf(
            "ad_unit" to adUnitId.orEmpty(),
            "ad_format" to getAdFormatName(formatIndex),
            "value_micros" to adValue.valueMicros.toString(),
            "currency" to adValue.currencyCode,
            "precision" to adValue.precisionType.toString()
        )
    )
}
