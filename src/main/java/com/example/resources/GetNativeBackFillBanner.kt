/*
 * Looks up the native banner backfill ad ID in remote config and returns a fixed fallback ID when
 * the string is empty or an exception is thrown. Logs under "@RemoteConfig" record the fetched,
 * empty, failed and final states, and each is gated by RemoteConfigUtils.isDefaultFlagEnabled().
 */
package com.example.resources

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getNativeBackFillBanner(): String {
    val result = runCatching {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val key = "native_banner_ad_id_backfill"
        val value = remoteConfig.getString(key)

        if (value.isNotEmpty()) {
            if (RemoteConfigUtils.isDefaultFlagEnabled()) {
                Log.d("@RemoteConfig", "✅ [$key] fetched in → $value")
            }
        } else {
            if (RemoteConfigUtils.isDefaultFlagEnabled()) {
                Log.w("@RemoteConfig", "⚠️ [$key] is empty. Using fallback key.")
            }
        }

        // Empty values resolve here, so getOrElse handles only failures, after onFailure has
        // logged them.
        value.ifEmpty { "ca-app-pub-0000000000000000/0000000003" }
    }.onFailure { throwable ->
        if (RemoteConfigUtils.isDefaultFlagEnabled()) {
            Log.e("@RemoteConfig", "❌ Failed to fetch [native_banner_ad_id_backfill]: ${throwable.message}", throwable)
        }
    }.getOrElse { "ca-app-pub-0000000000000000/0000000003" }  // final fallback

    if (RemoteConfigUtils.isDefaultFlagEnabled()) {
        Log.i("@RemoteConfig", "ℹ️ [native_banner_ad_id_backfill] fetched → $result")
    }

    return result
}
