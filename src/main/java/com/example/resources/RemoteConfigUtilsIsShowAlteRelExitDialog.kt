/*
 * Decides whether the exit dialog is shown. It reads "show_clean_master_exit_dialog" through the
 * per-context cache and falls back to true on every failure path.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import android.content.Context

internal suspend fun RemoteConfigUtils.isShowAlteRelExitDialog(context: Context?): Boolean =
    context?.let {
        runCatching {
            val configName = "show_clean_master_exit_dialog"
            val map = getConfigCache(it)
            // A cache miss reads the value from remote config and stores it in the same map for
            // later calls.
            val config = map[configName] ?: run {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                remoteConfig[configName].also {
                    map[configName] = it
                }
            }
            // asString() is wrapped on its own so that a throw gives a null type, which falls
            // through to true instead of aborting the outer block.
            val type = runCatching { config.asString() }.getOrNull()
            // asBoolean() is consulted only when asString() is non-empty; otherwise, and on any
            // failure or null context, the result is true.
            val checkFreeCustomer = if (!type.isNullOrEmpty()) {
                runCatching { config.asBoolean() }.getOrElse { true }
            } else {
                true
            }
            checkFreeCustomer
        }.getOrElse { true }
    } ?: true
