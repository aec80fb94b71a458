package com.simplemobiletools.filemanager.pro.activities

import adpreload.CalculatorBinding
import com.example.resources.CategoryAdRemoteConfig
import com.example.resources.InterstitialAdPreloadedSnippets

/** Drops every preloaded interstitial and resets the show state, e.g. before the app restarts. */
fun InterstitialAdPreloadedSnippets.clear() {
    val ids = runCatching { CategoryAdRemoteConfig.preloadIds() }.getOrDefault(emptyList()) + adUnitId
    ids.distinct().forEach { id -> runCatching { CalculatorBinding.destroy(id) } }
    adShowing = false
    showInProgress = false
    lastAdTime = 0L
}
