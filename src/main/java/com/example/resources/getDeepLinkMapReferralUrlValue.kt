/*
 * Reads the deep-link referral URL string from Firebase Remote Config, returning an empty string
 * if the lookup throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getDeepLinkMapReferralUrlValue(): String {
    return runCatching {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.getString("deep_link_referral_url_key")
    }.getOrNull().orEmpty()
}
