/*
 * Parses the preload capping time from Remote Config text on the IO dispatcher. Empty text gives
 * 10L.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getValueOfTimeOfCappingOfPreloadAd(): Long = withContext(Dispatchers.IO) {
    val result: Result<Long> = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val str = remoteConfig.getString("preload_capping_time_key")
        Result.success(
            if (str.length == 0) 10L else str.toLong()
        )
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // Text that is not a number, such as "x", makes toLong throw, so it also ends as 10L, the same
    // as empty text.
    result.getOrElse { 10L }
}
