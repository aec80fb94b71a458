/*
 * Reads limited-time-offer JSON from remote config and parses it into LimitedTimeOfferData.
 * getOfferData then sets isOfferExpired by comparing the current time against the offer's validity
 * timestamp. AdManager is initialised before the config value is read.
 */
package com.simplemobiletools.filemanager.pro.notification

import ads.AdManager
import app.offer.LimitedTimeOfferHelper
import config.RemoteConfig
import android.content.Context
import android.util.Log
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.LimitedTimeOfferData

class LtoNotificationDataManager {

    private fun getOfferDataFromRc(context: Context): LimitedTimeOfferData {
        AdManager.initialize(context.applicationContext)
        val rc = RemoteConfig.getInstance().getString(LimitedTimeOfferHelper.dataKey).also {
            Log.d("C","RC Data"+it)
        }
        return LimitedTimeOfferHelper.parseOfferJson(rc)
    }

    fun getOfferData(context: Context): LimitedTimeOfferData {
        val offerData = getOfferDataFromRc(context)
        // The offer counts as expired from the exact validity millisecond onward. For example,
        // validity 1000 and now 1000 gives true.
        if (System.currentTimeMillis() >= offerData.offerValidity) {
            offerData.isOfferExpired = true
        } else {
            offerData.isOfferExpired = false
        }

        return offerData
    }
}
