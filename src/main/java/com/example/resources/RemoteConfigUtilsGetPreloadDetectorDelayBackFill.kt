/*
 * Reads the back-fill detector delay as a Long. An empty value gives 30, and an unparsable value
 * such as "abc" throws and also gives 30.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.text.TextUtils

internal suspend fun RemoteConfigUtils.getPreloadDetectorDelayBackFill(): Long =
    runCatching {
        val value = FirebaseRemoteConfig.getInstance().getString("preload_detector_delay_back_fill_key")
        if (!TextUtils.isEmpty(value)) value.toLong() else 30L
    }.getOrNull() ?: 30L
