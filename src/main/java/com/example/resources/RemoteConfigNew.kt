/*
 * Reads two boolean A/B flags from Firebase Remote Config on the IO dispatcher, caching each
 * result in a volatile variable so later calls skip the lookup.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Null means not yet read; nothing resets it, so the first result lasts for the process.
 */
@Volatile
private var recentItemAbCache: Boolean? = null

@Volatile
private var recentNewUiAbCache: Boolean? = null

private val remoteConfigLazy = lazy {
    FirebaseRemoteConfig.getInstance()
}

private fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfigLazy.value

/** 读取最近入口 A/B 开关并缓存；读取失败时为 false。 */
suspend fun getEnableRecentItemAb(): Boolean = withContext(Dispatchers.IO) {
    recentItemAbCache?.let { return@withContext it }
    // Only "true" in any letter case enables the flag; other text or a thrown exception gives
    // false, which is cached too.
    val value = runCatching {
        getRemoteConfig().getString("recent_item_ab_key").equals("true", ignoreCase = true)
    }.getOrDefault(false)
    recentItemAbCache = value
    value
}

/** 读取最近入口新 UI 开关并缓存；读取失败时为 false。 */
suspend fun getEnableRecentNewUi(): Boolean = withContext(Dispatchers.IO) {
    recentNewUiAbCache?.let { return@withContext it }
    // Same rule as above, under its own key and cache.
    val value = runCatching {
        getRemoteConfig().getString("new_ui_recent_ab_key").equals("true", ignoreCase = true)
    }.getOrDefault(false)
    recentNewUiAbCache = value
    value
}
