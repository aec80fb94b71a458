/*
 * Decides whether the LTO exit ad is enabled: it returns false when AppUtils.isAdFree() is true.
 * Otherwise the Firebase value is stored in RemoteConfigUtils.getConfigMap(context) on a miss and
 * read from that map on later calls.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getLtoExitAdEnabled(context: Context): Boolean {
    if (AppUtils.isAdFree()) return false
    return try {
        // Cache the config value per key so later calls skip the lookup
        return if (RemoteConfigUtils.getConfigMap(context).get("lto_exit_ad_enabled") == null) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val config = remoteConfig["lto_exit_ad_enabled"]
            RemoteConfigUtils.getConfigMap(context).put("lto_exit_ad_enabled", config)
            // A value that asBoolean cannot parse throws, and the catch returns false. That value
            // is already stored in the map, so later calls also end in the catch.
            return config.asBoolean()
        } else {
            RemoteConfigUtils.getConfigMap(context).get("lto_exit_ad_enabled")?.asBoolean() ?: false
        }
    } catch (e: Exception) {
        false
    }
}
