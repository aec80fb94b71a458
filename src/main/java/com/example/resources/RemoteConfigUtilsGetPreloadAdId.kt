/*
 * Reads the preload ad id from remote config; a read that throws yields a fixed fallback id.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal suspend fun RemoteConfigUtils.getPreloadAdId(): String =
    runCatching { FirebaseRemoteConfig.getInstance().getString("preload_ad_id_key") }.getOrNull()
        ?: "ca-app-pub-0000000000000000/0000000000"
