package com.example.resources

import P4.j_2
import P4.r_2
import android.content.Context

internal suspend fun RemoteConfigUtils.getUtilityCounterThreshold(context: Context?): Int =
    if (context == null) {
        0
    } else {
        try {
            val configName = "utility_counter_threshold"
            // The config is built once and cached in configMap under its name.
            val config = getConfigCache(context)[configName] ?: run {
                val remoteConfig = j_2.m()
                r_2.a(remoteConfig, configName).also {
                    getConfigCache(context)[configName] = it
                }
            }
            config.b().toInt()
        } catch (e: Exception) {
            0
        }
    }
