package com.example.resources

import P4.j_2
import P4.r_2
import android.content.Context

internal suspend fun RemoteConfigUtils.isShowAlteRelExitDialog(context: Context?): Boolean =
    context?.let {
        runCatching {
            val configName = "show_clean_master_exit_dialog"
            val map = getConfigCache(it)
            // The config is built once and cached in the map under its name.
            val config = map[configName] ?: run {
                val remoteConfig = j_2.m()
                r_2.a(remoteConfig, configName).also {
                    map[configName] = it
                }
            }
            val type = runCatching { config.asString() }.getOrNull()
            // d() is consulted only when a() is non-empty; otherwise, and on any failure or null
            // context, the result is true.
            val checkFreeCustomer = if (!type.isNullOrEmpty()) {
                runCatching { config.d() }.getOrElse { true }
            } else {
                true
            }
            checkFreeCustomer
        }.getOrElse { true }
    } ?: true
