/*
 * Reads the preload ad capping time as a Long. It defaults to 10 when the value is empty or when
 * the read or the parse throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal suspend fun RemoteConfigUtils.getValueOfTimeOfCappingOfPreloadAd(): Long =
    runCatching {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteValue = remoteConfig.getString("preload_capping_time_key")
        if (remoteValue.isEmpty()) 10L else remoteValue.toLong()
    }.getOrElse { 10L }
