/*
 * Wires the limited-time-offer badge found by id in the activity layout and marks it as allowed to
 * show. A tap shows a no-internet sheet when offline. Otherwise it registers low-usage feature
 * 2006 for the exit check and opens the offer screen, swallowing failures. The close button calls
 * hideLtoBadge, and a global-layout listener is attached.
 */
package com.simplemobiletools.filemanager.pro.activities

import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.filemanager.pro.R as AppResources

fun FileManagerMainActivity.setupLtoBadge(scope: CoroutineScope) {
    ltoFab = findViewById(AppResources.id.lto_fab)

    ltoFab?.apply {

        isVisibleLtoCheck = true
        setOnClickListener {

            if (!ThemeUtils.isNetworkAvailable(this@setupLtoBadge)){
                ThemeUtils.showBottomSheet(this@setupLtoBadge, com.example.resources.R.layout.layout_no_internet)
                return@setOnClickListener
            }

            runCatching {
                onLowUsageFeatureEntered(2006)

                LimitedTimeOfferActivity.start(this@setupLtoBadge, LimitedTimeOfferActivity.Params())
            }
        }

        // Handle X button click
        val closeButton = findViewById<View>(R.id.lto_close)

        viewTreeObserver.addOnGlobalLayoutListener(LtoBadgeLayoutListener(this, this@setupLtoBadge))

        closeButton.setOnClickListener {
            hideLtoBadge()
        }
    }
}
