/*
 * Reads server-driven settings from Firebase Remote Config, with built-in fallbacks: an
 * exchange-rate URL, two help or subscription links, and the premium pack list. The link getters
 * run on the IO dispatcher and initialize FirebaseApp from the given context before reading. Every
 * getter swallows failures and returns its default. getPremiumPacks chooses remote or local JSON
 * and hands its "data" array to parseProductListing.
 */
package com.zenlalin.core_pulgin.core.utils

import android.content.Context
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object FirebaseRemoteConfigUtils {
    fun getExchangeRateApiUrl(): String {
        val DEFAULT_FALLBACK = "https://downloader-proxy.example/exchange/rate/"
        try {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val url = firebaseRemoteConfig.getString("exchange_rate_api_url")
            // An empty remote value, such as an unset key, or any thrown error falls back to the
            // built-in address.
            if (!url.isEmpty()) {
                return url
            }
        } catch (ignored: Throwable) {
        }
        return DEFAULT_FALLBACK
    }

    suspend fun getFaqPremiumScreenLink(context: Context?): String {
        return withContext(Dispatchers.IO) {
            var faqLink = ""
            try {
                // A null context or any failure yields an empty string, so callers must treat
                // empty as no link.
                if (context != null) {
                    FirebaseApp.initializeApp(context)
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    faqLink = firebaseRemoteConfig.getString("sub_faq")
                    if (faqLink.isEmpty()) {
                        faqLink = ""
                    }
                }
            } catch (ignored: Throwable) {
            }
            faqLink
        }
    }

    fun getPremiumPacks(defaultLocalPackJson: String, context: Context): List<ProductListingData> {
        try {
            FirebaseApp.initializeApp(context.applicationContext)
            val packsJson =
                FirebaseRemoteConfig.getInstance().getString("premium_pack_data")
            // The remote JSON is used whenever it is non-empty; the local default is used only
            // when the remote value is empty and the local one is not. Example: with the remote
            // value empty and the local string holding a pack object, the local object is parsed.
            // With both empty, the result is an empty list.
            val json =
                if (!TextUtils.isEmpty(packsJson) || defaultLocalPackJson.isEmpty()) packsJson else defaultLocalPackJson
            if (TextUtils.isEmpty(json)) return emptyList()
            val jsonObject = JSONObject(json)
            // A missing "data" array gives null, which parseProductListing turns into an empty
            // list. Malformed JSON throws, and the catch also returns an empty list.
            val dataArray = jsonObject.optJSONArray("data")
            return parseProductListing(dataArray)
        } catch (e: Exception) {
            return emptyList()
        }
    }

    suspend fun getManageSubscriptionLink(context: Context?): String {
        return withContext(Dispatchers.IO) {
            // Starts at the Play Store subscriptions page and keeps it when the context is null,
            // the remote value is empty or the read throws.
            var faqLink = "https://play.google.com/store/account/subscriptions"
            try {
                if (context != null) {
                    FirebaseApp.initializeApp(context)
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    faqLink = firebaseRemoteConfig.getString("manage_sub_faq")
                    if (faqLink.isEmpty()) {
                        faqLink = "https://play.google.com/store/account/subscriptions"
                    }
                }
            } catch (ignored: Throwable) {
            }
            faqLink
        }
    }

    /**
     * Parse product listing from data array
     */
    fun parseProductListing(dataArray: JSONArray?): MutableList<ProductListingData> {
        val productListing: MutableList<ProductListingData> =
            ArrayList<ProductListingData>()
        if (dataArray == null) return productListing
        if (dataArray.length() > 0) {
            for (i in 0..<dataArray.length()) {
                // Each element must be a JSON object. Any other element throws here, and
                // getPremiumPacks catches it and drops the whole list.
                val dataObject = dataArray.get(i) as JSONObject
                // optString gives an empty string for a missing field, so absent keys never fail
                // an entry.
                val active = dataObject.optString("Active")
                val packName = dataObject.optString("Pack Name")
                val productIdPrice = dataObject.optString("ProductID_Price")
                val productIdPurchase = dataObject.optString("ProductID_Purchase")
                val subType = dataObject.optString("SUB_TYPE")
                val offer = dataObject.optString("Offer")
                val offerName = dataObject.optString("Offer_Name")
                val packType = dataObject.optString("Pack_type")
                val offerDays = dataObject.optString("offer_days")
                val offerStartTime = dataObject.optString("offer_start_time")
                val trial = dataObject.optString("trial")
                val price = dataObject.optString("price")
                val showPrice = dataObject.optString("showPrice")
                // A missing or non-numeric sort_order becomes 0. Entries keep their array order,
                // since nothing here sorts them.
                val sortOrder = dataObject.optInt("sort_order")
                val listingData =
                    ProductListingData(
                        active,
                        packName,
                        productIdPrice,
                        productIdPurchase,
                        subType,
                        offer,
                        offerName,
                        packType,
                        offerDays,
                        offerStartTime,
                        trial,
                        price,
                        showPrice,
                        sortOrder
                    )
                productListing.add(listingData)
            }
        }
        return productListing
    }
}
