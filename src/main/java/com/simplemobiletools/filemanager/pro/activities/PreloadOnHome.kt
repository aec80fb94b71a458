package com.simplemobiletools.filemanager.pro.activities

import com.zenrera.textrecognizer.TextReInterstitialAd
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.RemoteConfigUtils
import com.zenlalin.core_pulgin.core.utils.AppUtils
import notesapp.NoteInterstitialAd

/**
 * Applies the remote preload flag to the interstitial ads and starts
 * preloading if the flag is true.
 */
suspend fun FileManagerMainActivity.preloadOnHomeIfEnabled() {
    val enabled = RemoteConfigUtils.getEnablePreLoadAd()
    // The flag reaches all three ad holders before the early returns, so a false flag still
    // switches their preloading off.
    InterstitialAdPreloadedSnippets.setAdShowing(enabled)
    NoteInterstitialAd.getInstance().setEnablePreLoad(enabled)
    TextReInterstitialAd.getInstance().setEnablePreLoad(enabled)

    if (!enabled) return
    // Premium users never start preloading, though the flags above are still applied.
    if (AppUtils.isPremiumUser()) return

    // buffer size from remote config
    InterstitialAdPreloadedSnippets.setBufferSize(RemoteConfigUtils.getPreloadBufferSize())

    val adId = RemoteConfigUtils.getPreloadAdId()
    // An empty id leaves the current ad unit id unchanged.
    if (adId.isNotEmpty()) {
        InterstitialAdPreloadedSnippets.setAdUnitId(adId)
    }

    // start preloading
    InterstitialAdPreloadedSnippets.startPreload()
}
