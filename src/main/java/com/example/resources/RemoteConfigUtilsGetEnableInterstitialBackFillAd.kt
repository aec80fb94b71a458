/*
 * Decides whether interstitial backfill ads are enabled by reading a Remote Config string on the
 * IO dispatcher. Unlike the other flags, it defaults to true.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    suspend fun getEnableInterstitialBackFillAd(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val getEnable =  FirebaseRemoteConfig.getInstance().getString("enable_interstitial_backfill_key")
                // An empty value gives true. Otherwise only a case-insensitive "true" enables it,
                // so "TRUE" gives true and "yes" gives false.
                if (!TextUtils.isEmpty(getEnable)) getEnable.equals("true", ignoreCase = true) else true
            } catch (i: Throwable) {
                true
            }
        }
    }

}
