/*
 * Reads the remote config flag for the Christmas card LTO as an opt-in, so an empty value or an
 * exception gives false.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getEnableXmasCardLto(): Boolean {
    return runCatching {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val value = remoteConfig.getString("enable_lto_for_christmas_card")
        // The match is partial and case-sensitive, so "true,1" enables it but "True" does not.
        return@runCatching !TextUtils.isEmpty(value) && value.contains("true")
    }.getOrNull() ?: false
}
