/*
 * Bridge activity that sets up ads and then forwards its own extras to RocksDownloaderMainScreen,
 * which it starts for a result. In the ad coroutine, interstitial preloading starts only after
 * every remote-config and state gate passes. When the main screen returns, the bridge opens the
 * file manager main screen if it is the task's root, and then finishes.
 */
package com.velvatra.videodownloader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.RemoteConfigUtils
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.RcAds
import com.next.gen.sdk.initAdMob
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.launch
import notesapp.NoteInterstitialAd

class DownloaderNotificationBridgeActivity : Activity() {

    /**
     * onActivityResult reacts only to results carrying this code.
     */
    private val REQUEST_CODE_DOWNLOADER = 1001
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preload steps run in a coroutine that init callback launches; the intent forwarding
        // below does not wait for them.
        initAdMob(this) {
            launch {
                InterstitialAdManager.initialize(this@DownloaderNotificationBridgeActivity)

                if (RcAds.isAdFlowEnabled())
                    return@launch

                InterstitialAdPreloadedSnippets.setPreloadEnabled(RemoteConfigUtils.getEnablePreLoadAdOnHomeDeepLInk())
                if (!RemoteConfigUtils.getEnablePreLoadAd()) return@launch
                if (InterstitialAdPreloadedSnippets.isAdShowing() || AppUtils.isAdFree()) return@launch

                // Set before preloading starts, so a second onCreate sees isAdShowing and returns
                // early rather than starting a duplicate preload.
                InterstitialAdPreloadedSnippets.setAdShowing(true)

                NoteInterstitialAd.getInstance().setEnablePreLoad(true)
                TextReInterstitialAd.getInstance().setEnablePreLoad(true)

                InterstitialAdPreloadedSnippets.setBufferSize(RemoteConfigUtils.getPreloadBufferSize())

                val adId = RemoteConfigUtils.getPreloadAdId()
                // With an empty ID the preloader keeps whatever ad unit it already had.
                if (adId.isNotEmpty()) InterstitialAdPreloadedSnippets.setAdUnitId(adId)

                InterstitialAdPreloadedSnippets.startPreload()
            }
        }

        // If building or starting the intent fails, the bridge finishes at once rather than
        // staying on screen.
        runCatching {
            val targetTab = intent?.getStringExtra("TAB")

            val intent = Intent(
                this,
                RocksDownloaderMainScreen::class.java
            ).apply {
                putExtra("TAB", targetTab)
                // putExtras copies every incoming extra, including "TAB", so an incoming TAB value
                // overwrites the one put just above; the two are the same.
                val extras = this@DownloaderNotificationBridgeActivity.intent?.extras
                extras?.let(::putExtras)
            }

            startActivityForResult(intent, REQUEST_CODE_DOWNLOADER)
        }.onFailure {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_DOWNLOADER) {
            runCatching {
                // When this activity is the task root, nothing lies beneath it, so finishing alone
                // would leave the task empty; the file manager screen opens in a new task with
                // CLEAR_TOP.
                if (isTaskRoot) {
                    val zxSplash = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }

                    startActivity(zxSplash)
                }
            }

            // The bridge finishes for a matching result even if opening the file manager threw.
            finish()
        }
    }


}
