/*
 * Returns the utility counter threshold. The result is 0 when there is no context or when any
 * exception occurs. The value is looked up in the per-context cache first, and remote config is
 * read only on a miss.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import android.content.Context

internal suspend fun RemoteConfigUtils.getUtilityCounterThreshold(context: Context?): Int =
    if (context == null) {
        0
    } else {
        try {
            val configName = "utility_counter_threshold"
            // On a miss, the fetched value is stored in the cache, so later calls reuse it without
            // reading remote config again.
            val config = getConfigCache(context)[configName] ?: run {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                remoteConfig[configName].also {
                    getConfigCache(context)[configName] = it
                }
            }
            // A non-numeric string throws NumberFormatException here, and the catch below turns it
            // into 0.
            config.asString().toInt()
        } catch (e: Exception) {
            0
        }
    }
