/*
 * Resolves the backfill native ad unit ID from Remote Config, falling back to a built-in ID when
 * the remote value is empty or reading it throws. Each outcome is logged only while
 * RemoteConfigUtils.isDefaultFlagEnabled() returns true.
 */
package com.example.resources

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getNativeBackFill(): String {
    val defaultKey = "ca-app-pub-0000000000000000/0000000003"

    val value = runCatching {
        val config = FirebaseRemoteConfig.getInstance()
        val remote = config.getString("native_fsn_ad_id_backfill")

        // An empty remote value is treated as unset, so the fallback ID is returned and a warning
        // is logged.
        if (remote.isNotEmpty()) {
            if (RemoteConfigUtils.isDefaultFlagEnabled()) {
                Log.d("@RemoteConfig", "✅ [native_fsn_ad_id_backfill] fetched in → $remote")
            }
            remote
        } else {
            if (RemoteConfigUtils.isDefaultFlagEnabled()) {
                Log.w("@RemoteConfig", "⚠️ [native_fsn_ad_id_backfill] is empty. Using fallback key.")
            }
            defaultKey
        }
    }.onFailure {
        // The failure is only logged here, and getOrDefault then substitutes the fallback ID
        // instead of rethrowing.
        if (RemoteConfigUtils.isDefaultFlagEnabled()) {
            Log.e("@RemoteConfig", "❌ Failed to fetch [native_fsn_ad_id_backfill]: ${it.message}", it)
        }
    }.getOrDefault(defaultKey)

    // Logs the resolved ID once more, whichever path produced it.
    if (RemoteConfigUtils.isDefaultFlagEnabled()) {
        Log.i("@RemoteConfig", "ℹ️ [native_fsn_ad_id_backfill] fetched → $value")
    }

    return value
}
