/*
 * Turns offer JSON into LimitedTimeOfferData and decides when the offer expires. On first use, the
 * offer lasts a remote-config number of hours from now, and that end time is kept in LongPrefs so
 * later parses return the same value. After the stored end time passes, or when the hour count is
 * zero or less, or when an offer has already been shown, the date in the JSON is used instead. The
 * hour count is read from remote config once and cached in the object.
 */
package app.offer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.LimitedTimeOfferData
import app.ads.AdManager
import org.json.JSONObject
import config.RemoteConfig
import prefs.LongPrefs
import java.text.DateFormat
import java.text.SimpleDateFormat

object LimitedTimeOfferHelper {
    val dataKey = "LTO_DATA_NEW_KEY"

    private val enabledKey = "IS_LTO_ENABLED_KEY"

    val blackTextKey = "LTO_BLACK_TEXT"

    private var firstTimeCache: Long = -1

    /**
     * Uses the device's default locale and time zone, and returns 0 for an empty or unparseable
     * string, which the view model then treats as expired.
     */
    fun parseTimeMillis(dateOfBirth: String = "", format: String = "yyyy-MM-dd HH:mm:ss"): Long {
        val sdf: DateFormat = SimpleDateFormat(format)
        try {
            val mDate = sdf.parse(dateOfBirth)
            if (mDate != null) return (mDate).time
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return 0L
    }

    @JvmStatic
    fun getFirstTimeLto(): Long {
        try {
            // -1 marks the value as not yet loaded, so after the first read a later remote-config
            // change is not seen until the process restarts.
            if (firstTimeCache == -1L) {
                val remoteConfigNew = RemoteConfig.getInstance()
                firstTimeCache =
                    remoteConfigNew.getLong("first_time_lto_time_key")
            }
            return firstTimeCache
        } catch (ignored: Throwable) {
        }
        // A failed read returns 0 without caching it, and parseOffer treats 0 as no first-time
        // window.
        return 0L
    }

    @JvmStatic
    fun isLtoEnabled(context: Context): Boolean {
        AdManager.init(context.applicationContext)
        val remoteConfigNew = RemoteConfig.getInstance()
        val lto: Boolean = remoteConfigNew.getBoolean(enabledKey)
        Log.d("isLtoEnabled", "$lto")
        return lto
    }

    fun parseOffer(dataJob: JSONObject): LimitedTimeOfferData {
        // optString yields an empty string for a missing key, so absent fields do not throw.
        val packName = dataJob.optString("Pack Name")
        val offerBgImg = dataJob.optString("offer_bg_img")
        val offerMsg = dataJob.optString("offer_msg")
        val productIdPrice = dataJob.optString("ProductID_Price")
        val productPurchaseId = dataJob.optString("ProductID_Purchase")
        val subType = dataJob.optString("SUB_TYPE")
        val offerValidity = dataJob.optString("offer_validity")
        val offerValidityMsg = dataJob.optString("offer_validity_msg")

        val firstTimeInMush = getFirstTimeLto()
        var referenceValidity = LongPrefs.get("is_first_time_lto", 0L)
        // True when no first-time end is stored but an offer has been shown before, so those users
        // skip the hour-based window.
        val isDateReference = referenceValidity == 0L && LongPrefs.get("LTO_LAST_SHOWN_TIME_KEY", 0L) > 0
        val isFirstTimeEnabled = isDateReference || (referenceValidity > 0 && System.currentTimeMillis() > referenceValidity)

        if (firstTimeInMush <= 0 || isFirstTimeEnabled) {
            referenceValidity = parseTimeMillis(offerValidity)
        } else {
            // First time: the offer stays valid for the configured number of hours
            if (referenceValidity == 0L) {
                // For example, 24 hours gives now plus 86,400,000 ms. The value is stored only
                // once, so later calls keep returning it until it passes.
                referenceValidity = System.currentTimeMillis() + firstTimeInMush * 60 * 60 * 1000
                LongPrefs.put("is_first_time_lto", referenceValidity)
            }
        }

        return LimitedTimeOfferData(
            packName,
            offerBgImg,
            offerMsg,
            productIdPrice,
            productPurchaseId,
            subType,
            offerValidityMsg = offerValidityMsg,
            offerValidity = referenceValidity
        )
    }

    fun parseOfferJson(json: String): LimitedTimeOfferData {

        if (TextUtils.isEmpty(json)) {
            return LimitedTimeOfferData()
        }

        // Malformed text throws a JSONException here that is not caught in this method.
        val jsonObject = JSONObject(json)
        // Accepts either an object wrapped under lto_data or the bare offer object, and a
        // non-object lto_data gives default data.
        if (jsonObject.has("lto_data")) {
            val offer: JSONObject? = jsonObject.optJSONObject("lto_data")
            return if (offer != null) {
                parseOffer(offer)
            } else {
                LimitedTimeOfferData()
            }
        }

        return parseOffer(jsonObject)
    }
}
