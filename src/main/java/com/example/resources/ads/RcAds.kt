/*
 * Holds the interstitial ad settings read from Firebase Remote Config and hands them out to the ad
 * code. parseInterstitialConfig reads one JSON string, builds a new AppContextHolder from it and
 * swaps it into config. Every getter and property then reads from whichever config is current.
 * Until a parse succeeds, they return the defaults of AppContextHolder().
 */
package com.example.resources.ads

import adconfig.AppContextHolder
import adconfig.PlayerController
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object RcAds {

    private var logEnabled: Boolean = false

    private var config: AppContextHolder = AppContextHolder()

    val isAdFlowEnabled: Boolean
        @JvmName("adFlowEnabledValue") get() = config.isEnableAdFlow

    val interstitialInterval: Long
        @JvmName("interstitialIntervalValue") get() = config.interstitialInterval

    val interstitialReloadInterval: Long
        @JvmName("interstitialReloadIntervalValue") get() = config.interstitialReloadInterval

    val interstitialSlots: List<PlayerController>
        @JvmName("interstitialSlotsValue") get() = config.list

    val splashListClearTime: Long
        @JvmName("splashListClearTimeValue") get() = config.splashListClearTime

    val isConfigValid: Boolean
        @JvmName("configValidValue") get() = isConfigValid()

    fun getInterstitialSlots(): List<PlayerController> =
        config.list

    fun getHandlerReloadTime(): Long =
        config.handlerReloadTime

    fun getInterstitialInterval(): Long =
        config.interstitialInterval

    fun getInterstitialReloadInterval(): Long =
        config.interstitialReloadInterval

    fun isAdFlowEnabled(): Boolean =
        config.isEnableAdFlow

    /**
     * Valid means handlerReloadTime is not -1. Only a successful parse sets that field from the
     * remote JSON.
     */
    fun isConfigValid(): Boolean = config.handlerReloadTime != -1L

    // Returns the current config when the remote value is empty, else the parse result
    suspend fun parseInterstitialConfig(): Any = withContext(Dispatchers.IO) {

        // Any missing key, wrong type or malformed JSON throws inside this block and lands in
        // onFailure, leaving config as it was.
        runCatching {

            val jsonStr = Firebase.remoteConfig.getString("interstitial_config_json")

            if (jsonStr.isEmpty()) {
                return@withContext config
            }

            log(jsonStr)

            val root = JSONObject(jsonStr)

            val reloadInterval = root.getLong("interstitialReloadInterval")
            val interstitialInterval = root.getLong("interstitialInterval")
            val arr = root.getJSONArray("interstitialSlots")
            val isEnableAdFlow = root.getBoolean("isEnableAdFlow")
            val splashListClearTime = root.getLong("splashListClearTime")
            val handlerReloadTime = root.getLong("handlerReloadTime")

            // Each slot keeps only its adUnitId, and the other two fields start at 0L and false.
            // Two array entries give a list of two.
            val list = mutableListOf<PlayerController>()

            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val id = obj.getString("adUnitId")
                list += PlayerController(id, 0L, false)
            }

            // Built from locals in one assignment, so readers get either the old config or the
            // whole new one, and a failed parse changes nothing.
            config = AppContextHolder(
                interstitialReloadInterval = reloadInterval,
                interstitialInterval = interstitialInterval,
                isEnableAdFlow = isEnableAdFlow,
                splashListClearTime = splashListClearTime,
                handlerReloadTime = handlerReloadTime,
                list = list
            )

        }.onFailure { e ->
            log("Error parsing JSON: ${e.message}")
        }
    }

    fun log(value: String) {
        if (logEnabled)
            Log.d("@Sam", "adTrackLogs: msg :->  $value")
    }

    fun getSplashListClearTime(): Long {
        return config.splashListClearTime
    }
}
