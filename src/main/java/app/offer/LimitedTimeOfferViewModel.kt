/*
 * Reads the offer JSON string from remote config, parses it through LimitedTimeOfferHelper and
 * marks it expired or active against the current time.
 */
package app.offer

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.LimitedTimeOfferData
import app.ads.AdManager
import config.RemoteConfig

class LimitedTimeOfferViewModel : ViewModel() {

    fun getActiveOffer(context: Context): LimitedTimeOfferData {
        val offerData = fetchOfferData(context)
        // The comparison is strict, so an end time equal to now counts as expired, and an end time
        // of 0 is always expired.
        if (System.currentTimeMillis() < offerData.offerValidity) {
            offerData.isOfferExpired = false
        } else {
            offerData.isOfferExpired = true
        }
        return offerData
    }

    private fun fetchOfferData(context: Context): LimitedTimeOfferData {
        AdManager.init(context.applicationContext)
        val remoteConfigNew = RemoteConfig.getInstance()
        val rcData = remoteConfigNew.getString(LimitedTimeOfferHelper.dataKey)

        Log.d("C", "RC Data$rcData")
        return LimitedTimeOfferHelper.parseOfferJson(rcData)
    }


    fun isOfferEnabled(context: Context): Boolean {
        AdManager.init(context.applicationContext)
        val remoteConfigNew = RemoteConfig.getInstance()
        // This reads the blackTextKey flag, not the key that isLtoEnabled reads.
        return remoteConfigNew.getBoolean(LimitedTimeOfferHelper.blackTextKey)
    }
}
