package com.example.resources

import P4.j_2
import android.text.TextUtils

internal suspend fun RemoteConfigUtils.getPreloadDetectorDelayBackFill(): Long =
    runCatching {
        val value = j_2.m().q("preload_detector_delay_back_fill_key")
        // An empty value gives 30; an unparsable one throws and also yields 30.
        if (!TextUtils.isEmpty(value)) value.toLong() else 30L
    }.getOrNull() ?: 30L
