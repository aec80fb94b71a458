/*
 * Decides at creation whether to open the limited time offer screen and show its badge for
 * onboarded non-premium users, or else show the premium icon on the main thread when that is
 * enabled.
 */
package com.simplemobiletools.filemanager.pro.activities

import app.offer.LimitedTimeOfferConfig
import lto.LtoStorage
import views.ViewVisibility
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.commons.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FileManagerMainActivity.onCreateLtoCheck(){
    // LTO OFFER CHECK CODE START --------------------------------------------------------------------
    val isFirstTimeUser = Prefs.getBoolean(this, "FIRST_TIME_USER", false)  // on boarding flag
    if (!AppUtils.isPremiumUser() && isFirstTimeUser) {
        // Defaults to 0, so on a first run any positive offerTime, say 1000, passes the
        // lastShownTime check below.
        val lastShownTime = LtoStorage.getLong("LTO_LAST_SHOWN_TIME_KEY", 0L) ?: 0L
        val offerExpiryTime = ltoViewModel.getOfferData(this@onCreateLtoCheck)
        var offerValidity = offerExpiryTime.offerTime
        var isOfferExpired = offerExpiryTime.isExpired

        val isLtoEnable = LimitedTimeOfferConfig.isLtoEnabled(this@onCreateLtoCheck)

        if (lastShownTime < offerValidity && isLtoEnable && !LtoStorage.isAlreadyShown(this@onCreateLtoCheck) && !AppUtils.isPremiumUser() && !isOfferExpired && !is_from_notification_screen) {
            // Recording offerValidity before launching makes lastShownTime < offerValidity fail
            // later for the same offer time, so it is not reopened.
            LtoStorage.putLong("LTO_LAST_SHOWN_TIME_KEY", offerValidity)
            LimitedTimeOfferActivity.start(this@onCreateLtoCheck, LimitedTimeOfferActivity.Params())
            LtoStorage.putBoolean(LtoStorage.flagKey, false)
        }

        // Shown whenever the offer is live and enabled, even when the screen was not launched.
        if (!isOfferExpired && isLtoEnable) {
            showLtoBadge()
        }
    }else if (AppUtils.isPremiumIconEnabled()){
        withContext(Dispatchers.Main) {
            runCatching {
                ViewVisibility.show(binding.premiumicon)
            }
        }
    }
    // LTO OFFER CHECK CODE END --------------------------------------------------------------------
}
