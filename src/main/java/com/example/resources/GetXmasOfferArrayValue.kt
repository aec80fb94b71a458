/*
 * Reads the raw string stored under the xmas offer array key from Remote Config on the IO
 * dispatcher, and falls back to the literal below if the read throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getXmasOfferArrayValue(): String = withContext(Dispatchers.IO) {
    val result: Result<String> = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        Result.success(remoteConfig.getString("xmas_offer_array_key"))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // No parsing happens here, so the config text is returned exactly as it is stored.
    val str = result.getOrNull()
    if (str != null) str else ""
}
