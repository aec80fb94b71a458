/*
 * Returns the raw offer array string from remote config, or an empty string when the read throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal suspend fun RemoteConfigUtils.getXmasOfferArrayValue(): String =
    runCatching { FirebaseRemoteConfig.getInstance().getString("xmas_offer_array_key") }.getOrNull() ?: ""
