/*
 * Loads one rewarded ad at a time, keeps it in a single cached slot, and later shows it from an
 * activity. loadAd shows a shared loading dialog and starts RewardedAd.load only when no ad is
 * cached and no load is running. When loading ends, it calls the caller back on the UI thread,
 * whether the load succeeded or not. showAd should follow that callback: it closes the dialog,
 * reports failure if the slot is empty, and otherwise attaches an AdShowCallback and shows the ad.
 * The slot is emptied once an ad is shown or fails to show, so the next loadAd fetches a fresh
 * one.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.next.gen.sdk.setAdTracking
import com.ixrovel.themelibrary.runOnUiThread
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import m7.AdLoadingDialog

object AdManager {
    private var rewardedAd: RewardedAd? = null
    private var adLoading = false
    /**
     * Shared across calls; it is created with the first caller's context and reused until a
     * finished load, showAd or a key press clears it.
     */
    var dialog: AdLoadingDialog? = null
    // Set when the loading dialog is closed by a key, so the next show request is skipped.
    private var suppressNextShow = false
    var enabled = true

    /**
     * Runs for every key on the dialog, not only back. It drops the dialog and flags the next show
     * to be skipped, then returns false so the key is not consumed.
     */
    private fun onDialogKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        runCatching {
            dialog?.dismiss()
        }
        dialog = null
        suppressNextShow = true
        return false
    }

    fun loadAd(context: Context, id: String, onAdLoaded: () -> Unit) {
        if (dialog == null) {
            dialog = AdLoadingDialog(context, true).apply {
                setOnKeyListener { di, keyCode, event -> onDialogKey(di, keyCode, event) }
            }
        }
        // With an ad already cached, no dialog is shown and the callback runs at once through the
        // else branch.
        if (rewardedAd == null) {
            // Starting a new wait clears any earlier key-cancel, so that cancel cannot swallow a
            // show meant for this load.
            suppressNextShow = false
            dialog?.show()

            // A second call during a load only shows the dialog; the load already running calls
            // back the first caller's lambda.
            if (adLoading) {
                return
            }
            adLoading = true
            RewardedAd.load(
                AdRequest.Builder(id).build(),
                object : AdLoadCallback<RewardedAd> {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // Failure still calls onAdLoaded so the caller can go on; showAd then
                        // finds the slot empty and calls onFailed.
                        runOnUiThread {
                            rewardedAd = null
                            adLoading = false
                            onAdLoaded()
                            runCatching {
                                dialog?.dismiss()
                                dialog = null
                            }
                        }
                    }


                    override fun onAdLoaded(ad: RewardedAd) {
                        // The fields are set directly in the callback, while the caller's lambda
                        // and the dialog dismissal are posted to the UI thread.
                        rewardedAd = ad
                        adLoading = false
                        runOnUiThread {
                            onAdLoaded()
                            runCatching {
                                dialog?.dismiss()
                                dialog = null
                            }
                        }
                    }
                }
            )
        } else onAdLoaded()
    }

private class AdShowCallback(private val adUnitId: String, private val onDismiss: () -> Unit) : RewardedAdEventCallback {
    // The ad this callback was attached to, kept for revenue tracking after the cache is cleared.
    private val shownAd: RewardedAd? = rewardedAd

    override fun onAdDismissedFullScreenContent() {
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        super.onAdFailedToShowFullScreenContent(fullScreenContentError)
        runOnUiThread {
            // The show-failure path also empties the slot and reports through the onFailed lambda
            // that showAd passed in.
            rewardedAd = null
            onDismiss()
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Clearing here makes the next loadAd fetch a new ad instead of offering one already
        // shown.
        rewardedAd = null
    }

    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        setAdTracking(value, adUnitId, shownAd?.responseInfo, 4)
    }
}

private fun onRewardEarned(onEarned: () -> Unit, rewardItem: RewardItem) {
    Log.d("reward_tag", "showRewardedAd: ${Thread.currentThread().name}")
    onEarned()
}

fun showAd(id: String, activity: Activity, onEarned: () -> Unit, onFailed: () -> Unit) {
    if (suppressNextShow) {
        suppressNextShow = false
        return
    }
    val b = rewardedAd
    // The dialog is closed on every path past the suppress check, including when no ad is cached.
    runCatching { dialog?.dismiss() }
    dialog = null
    if (b == null) {
        onFailed()
        return
    }
    b.setAdEventCallback(AdShowCallback(id, onFailed))
    // onRewardEarned logs the current thread name and then calls onEarned.
    b.show(activity) { rewardItem -> onRewardEarned(onEarned, rewardItem) }
}
}
