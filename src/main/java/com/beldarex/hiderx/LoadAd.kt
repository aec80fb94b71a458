/*
 * Loads a native ad only when remote config enables ads, stores it in the shared ad state, and
 * delivers it on the activity. loadAdIfAbsent reuses the stored ad instead of loading again.
 */
package com.beldarex.hiderx

import android.app.Activity
import ads.AdStateHolder
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@JvmName("loadAdIn")
fun CoroutineScope.loadAd(
    activityRef: Activity?,
    id: String?,
    onNativeAd: ((NativeAd) -> Unit)?
) {
    launch {
        val activity = activityRef ?: return@launch
        // The config check runs on the main thread; the rest of the coroutine stays on the scope's
        // own dispatcher.
        val enabled = withContext(Dispatchers.Main) {
            RemoteConfigUtils.isAdsConfigEnabled(activity)
        }
        if (enabled) {
            loadNativeAd(id ?: "", {
                AdStateHolder.instance.setAd(it)
                runOnActivity(activity) { onNativeAd?.invoke(it) }
            }, {})
        }
    }
}

fun loadAd(
    scope: CoroutineScope,
    activityRef: Activity?,
    id: String?,
    onNativeAd: ((NativeAd) -> Unit)?
) = scope.loadAd(activityRef, id, onNativeAd)

fun loadAdIfAbsent(
    scope: CoroutineScope,
    activityRef: Activity?,
    id: String?,
    onNativeAd: ((NativeAd) -> Unit)?
) {
    val cached = AdStateHolder.instance.getNativeAd()
    if (cached != null) {
        // A stored ad is delivered at once on the caller's thread, with no config check.
        onNativeAd?.invoke(cached)
    } else {
        scope.loadAd(activityRef, id, onNativeAd)
    }
}
