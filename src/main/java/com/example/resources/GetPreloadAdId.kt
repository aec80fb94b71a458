/*
 * Reads the string stored under the preload ad id key from Firebase Remote Config on the IO
 * dispatcher, and returns a fixed fallback literal if that read throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getPreloadAdId(): String = withContext(Dispatchers.IO) {
    val result: Result<String> = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        Result.success(remoteConfig.getString("preload_ad_id_key"))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // The value is null only when the try block threw, so the literal below covers every failure.
    val str = result.getOrNull()
    if (str != null) str else "<PRELOAD_AD_UNIT_ID>"
}
