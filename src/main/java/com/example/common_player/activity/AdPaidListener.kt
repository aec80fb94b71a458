/*
 * Handles a paid event on a loaded ad. It first runs the inherited onAdPaid, then logs the value's
 * description under the common_ad tag. Last, it passes the value to setAdTracking with the
 * activity's subtitleLanguage, the load result's responseInfo and 0.
 */
package com.example.common_player.activity

import ads.banner.AdLoadResult
import ads.banner.AppEventListener
import android.util.Log
import request.BackgroundPlayListener
import com.next.gen.sdk.setAdTracking

/**
 * Logs and reports paid events of a loaded ad.
 */
class AdPaidListener(
    private val activity: CommonPlayerMainActivity,
    private val adLoadResult: AdLoadResult
) : AppEventListener {
    override fun onAdPaid(value: BackgroundPlayListener) {
        super.onAdPaid(value)
        Log.d("common_ad", "onAdPaid: ${value.describe()}")
        value.setAdTracking(
            activity.subtitleLanguage,
            adLoadResult.responseInfo, 0
        )
    }
}
