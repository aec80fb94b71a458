package com.example.resources

import P4.j_2
import android.content.Context
import g3.f_2

internal suspend fun RemoteConfigUtils.getValueOfExitAd(context: Context?): Long =
    runCatching {
        // f_2.q runs before the read only when a context exists; failures give 0.
        if (context != null) {
            f_2.q(context)
        }
        j_2.m().o("value_of_exit_ad_key")
    }.getOrNull() ?: 0L
