/*
 * Loads a native exit ad inside a lifecycle coroutine, gated by a remote-config flag read off the
 * main thread, and hands the loaded ad to the caller on the activity's UI thread.
 */
package com.simplemobiletools.commons

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivityUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LifecycleCoroutineScope.loadExitAd(
    activity: Activity?,
    nativeExitAds: String?,
    callback: ((NativeAd) -> Unit)?
) {
    launch {
        if (activity == null) return@launch

        // The flag lookup runs on the IO dispatcher, and the coroutine resumes on the scope's own
        // dispatcher before loading.
        val isEnabled = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isExitNativeAdEnabled(activity)
        }
        if (!isEnabled) return@launch
        // A null ad unit id is passed as an empty string, and load failures are ignored, so the
        // callback simply never fires.
        loadNativeAd(nativeExitAds ?: "",
            onNativeAdLoaded = { nativeExitCallback ->
                runOnActivityUiThread(activity) {
                    callback?.invoke(nativeExitCallback)
                }
            },
            onAdFailedToLoad = { })
    }
}
