/*
 * Sets up the limited-time-offer badge on the main activity. If the layout has no badge view,
 * findViewById returns null and nothing is set up. Otherwise a tap on the badge opens the offer
 * screen when a network is connected and shows a no-internet bottom sheet when it is not, and the
 * cancel view inside the badge hides it.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.view.View
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.filemanager.pro.AppResources
import kotlinx.coroutines.CoroutineScope

fun FileManagerMainActivity.setUpLtoBadge(scope: CoroutineScope) {
    ltoFab = findViewById(AppResources.id.lto_fab)
    ltoFab?.let { badge ->
        isVisibleLtoCheck = true
        badge.setOnClickListener {
            if (!ThemeUtils.instance.isNetworkConnected(this)) {
                ThemeUtils.instance.showBottomSheet(
                    this,
                    R.layout.bottom_sheet_no_internet
                )
            } else {
                // Any exception thrown while starting the offer activity is caught and dropped, so
                // a failed launch leaves the main screen running.
                runCatching {
                    LimitedTimeOfferActivity.start(this, LimitedTimeOfferActivity.Params())
                }
            }
        }

        val cancelLto: View = badge.findViewById(R.id.cancel_lto)
        badge.viewTreeObserver.addOnGlobalLayoutListener(LtoBadgeLayoutListener(badge, this))
        cancelLto.setOnClickListener {
            hideLtoBadge()
        }
    }
}
