/*
 * Reads the high usage ad flow switch from Firebase Remote Config on the IO dispatcher. The
 * fetched value is cached in the map from getConfigMap, so only the first call for this key goes
 * to Remote Config. A null context or any exception gives false.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    suspend fun getEnableHighUsageAdFlow(context: Context?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (context != null) {
                    // Read from remote config only once, then serve from the cache
                    if (getConfigMap(context)["enable_high_usage_ad_flow"] == null) {
                        val configValue = FirebaseRemoteConfig.getInstance()["enable_high_usage_ad_flow"]
                        getConfigMap(context)["enable_high_usage_ad_flow"] = configValue
                        // asBoolean throws for values it cannot read as a boolean, and the catch
                        // turns that into false. Because the raw value was already stored, later
                        // calls read it again and also return false.
                        configValue.asBoolean()
                    } else {
                        val configValue = getConfigMap(context)["enable_high_usage_ad_flow"]
                        configValue?.asBoolean() ?: false
                    }
                } else {
                    false
                }
            } catch (i: Exception) {
                false
            }
        }
    }

}
