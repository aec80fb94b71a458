/*
 * Reads the back-fill interstitial type as a Long from Remote Config on the IO dispatcher, and
 * returns 0L if the read throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getValueOfBackFillType(): Long = withContext(Dispatchers.IO) {
    val result: Result<Long> = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        Result.success(remoteConfig.getLong("interstitial_type_of_back_fill_key") as Long)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // The value is null only when the read threw, so 0L is the result for every failure.
    val value = result.getOrNull()
    if (value != null) value else 0L
}
