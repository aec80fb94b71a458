package com.example.resources

import P4.j_2

/**
 * Any exception while reading falls back to the built-in id, never thrown.
 */
internal suspend fun RemoteConfigUtils.getPreloadAdId(): String =
    runCatching { j_2.m().q("preload_ad_id_key") }.getOrNull()
        ?: "ca-app-pub-0000000000000000/0000000000"
