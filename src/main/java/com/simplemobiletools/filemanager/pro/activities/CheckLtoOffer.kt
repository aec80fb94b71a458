package com.simplemobiletools.filemanager.pro.activities

import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.commons.SharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.offer.LimitedTimeOfferHelper
import prefs.AdEligibility

/**
 * Decides whether a non-premium first-time user should see the limited-time offer screen and
 * badge, and hides the premium icon for premium users. Saving the offer's validity as the last
 * shown value means the screen opens again only for a later validity.
 */
suspend fun checkLtoOffer(activity: FileManagerMainActivity) {
    // Any exception from prefs, the view model or the launch is caught and dropped, so callers
    // never see a failure.
    runCatching {
        val isFirstTime = SharedPrefs.getBoolean(activity, "FIRST_TIME_USER", false)
        if (!AppUtils.isPremiumUser() && isFirstTime) {
            val lastShownDate =
                AdEligibility.getLong("LTO_LAST_SHOWN_TIME_KEY", 0L) ?: 0L
            val offerEntity = activity.ltoViewModel.getActiveOffer(activity)
            val offerValidity = offerEntity.offerValidity
            val isExpired = offerEntity.isOfferExpired
            val isLtoEnabled = LimitedTimeOfferHelper.isLtoEnabled(activity)

            if (
                lastShownDate < offerValidity &&
                isLtoEnabled &&
                !AdEligibility.isAdsDisabled(activity) &&
                !AppUtils.isPremiumUser() &&
                !isExpired &&
                !activity.is_from_notification_screen
            ) {
                // Saved before launching: with 0 stored and validity 5000, 0 < 5000 opens the
                // screen and saves 5000, so the next call fails 5000 < 5000.
                AdEligibility.setLong("LTO_LAST_SHOWN_TIME_KEY", offerValidity)
                activity.onLowUsageFeatureEntered(2006)
                LimitedTimeOfferActivity.start(
                    activity,
                    LimitedTimeOfferActivity.Params(true)
                )
                AdEligibility.setBoolean(AdEligibility.firstTimeUserKey, false)
            }

            // The badge depends only on expiry and the enabled flag, so it shows even when the
            // screen was skipped.
            if (!isExpired && isLtoEnabled) {


                activity.showLtoBadge()
            }


        } else if (AppUtils.isPremiumUser()) {
            // Runs on the main thread because hiding the icon touches a view.
            withContext(Dispatchers.Main) {
                hidePremiumIcon(activity)
            }
        }
    }
}
