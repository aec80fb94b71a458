/*
 * Returns the Remote Config string for the home LTO offer, skipping the lookup entirely for
 * premium users.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getEnableLtoOfferAndUrl(): String {
    // Premium users get an empty string, and a failed lookup also gives an empty string, so
    // callers see the same value in both cases.
    return if (AppUtils.isPremiumUser) {
        ""
    } else {
        runCatching {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.getString("enable_home_tuple_lto_key")
        }.getOrNull() ?: ""
    }
}
