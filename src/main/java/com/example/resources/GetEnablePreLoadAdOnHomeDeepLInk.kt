/*
 * Reads the deep-link home preload key the same opt-out way, so an empty value and any thrown
 * exception both give true.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getEnablePreLoadAdOnHomeDeepLInk(): Boolean {
    return runCatching {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val value = remoteConfig.getString("preload_ad_start_deep_link_on_home_key")
        return@runCatching if (TextUtils.isEmpty(value)) {
            true
        } else {
            // "False" returns false, and any other text, such as "0", returns true.
            !value.equals("false", ignoreCase = true)
        }
    }.getOrNull() ?: true
}
