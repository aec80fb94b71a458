/*
 * Reads a Remote Config string and treats it as an on/off flag for native backfill ads, falling
 * back to false on any exception.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getEnableBackFillNativeAd(): Boolean {
    return runCatching {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteStr = firebaseRemoteConfig.getString("back_fill_native_ab_key")
        // The match is a case-sensitive substring test, so "enabled_true" gives true while "TRUE"
        // or an empty value give false.
        if (TextUtils.isEmpty(remoteStr)) false else remoteStr.contains("true", false)
    }.getOrNull() ?: false
}
