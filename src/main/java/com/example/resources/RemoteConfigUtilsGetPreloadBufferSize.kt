/*
 * Reads the preload buffer size from remote config. An empty value gives 1, and a non-numeric
 * value throws inside runCatching, which also gives 1.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.text.TextUtils

internal suspend fun RemoteConfigUtils.getPreloadBufferSize(): Int =
    runCatching {
        val value = FirebaseRemoteConfig.getInstance().getString("preload_buffer_size_key")
        if (!TextUtils.isEmpty(value)) value.toInt() else 1
    }.getOrNull() ?: 1
