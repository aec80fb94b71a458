/*
 * Shows one native ad inside caller-supplied containers, rendering at once when a cached ad exists
 * and otherwise queuing the container until a load delivers one. bind is the entry point: it
 * checks the shared eligibility flag, then renders a cached ad or queues a PendingBinding and may
 * call preload. preload resolves eligibility once on the IO dispatcher, then starts loadAd, whose
 * callback renders the ad into every queued container. All state lives in this singleton, and once
 * eligibility is false, later binds only hide containers.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.core.AdConfig
import com.beldarex.hiderx.loadAd
import com.example.resources.NativeAdStore
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object FileManagerInlineNativeAdHelper {

    /**
     * Weak references keep a queued binding from holding a finished activity or discarded
     * container alive; entries whose referents are gone are skipped when flushed.
     */
    data class PendingBinding(
        val activityRef: WeakReference<AppCompatActivity>,
        val containerRef: WeakReference<FrameLayout>
    )

    /**
     * Keyed by the container's identity hash, so binding the same container again replaces its
     * entry instead of queuing it twice.
     */
    private val pendingBindings = linkedMapOf<Int, PendingBinding>()
    private val renderedAdKeys = WeakHashMap<FrameLayout, Int>()

    private var isLoading: Boolean = false
    /**
     * Null means undecided; bind treats it like true. Nothing here resets it once set.
     */
    private var isEligible: Boolean? = null
    /**
     * True only while the remote check runs, so bind does not start a second preload during it.
     */
    private var eligibilityCheckStarted: Boolean = false
    private var lastRenderedAdKey: Int? = null

    private fun isActivityValid(activity: AppCompatActivity): Boolean =
        kotlin.runCatching { !activity.isDestroyed && !activity.isFinishing }.getOrDefault(false)

    /**
     * Dropping both map entries keeps a later flush or the repeat-render check from acting on this
     * container.
     */
    private fun clear(container: FrameLayout) {
        pendingBindings.remove(System.identityHashCode(container))
        renderedAdKeys.remove(container)
        container.removeAllViews()
        container.visibility = View.GONE
    }

    private fun render(activity: AppCompatActivity, container: FrameLayout, nativeAd: NativeAd) {
        if (!isActivityValid(activity)) return
        runCatching {
            val freshKey = nativeAd.hashCode()
            // The same ad is already shown in this container
            if (renderedAdKeys[container] == freshKey && lastRenderedAdKey == freshKey && container.childCount > 0) {
                container.visibility = View.VISIBLE
                return
            }

            // A layout whose root is not a NativeAdView clears the container instead of showing an
            // empty slot.
            val adView = activity.layoutInflater.inflate(R.layout.native_ad_view, container, false) as? NativeAdView
            if (adView == null) {
                clear(container)
                return
            }
            RemoteConfigUtils.bindNativeAdView(nativeAd, adView)
            // Old views are removed only after binding succeeds, so a failed bind leaves clear to
            // tidy up.
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
            renderedAdKeys[container] = freshKey
            lastRenderedAdKey = freshKey
        }.onFailure {
            clear(container)
        }
    }

    private fun flushPendingBindings(nativeAd: NativeAd) {
        // Copying and clearing first matters because render can call clear, which removes from
        // this map; removing while iterating its values would throw.
        val snapshot = pendingBindings.values.toList()
        pendingBindings.clear()
        snapshot.forEach { pending ->
            val activity = pending.activityRef.get() ?: return@forEach
            val container = pending.containerRef.get() ?: return@forEach
            render(activity, container, nativeAd)
        }
    }

    private fun clearAllPending() {
        // Same copy-then-clear reason: clear removes from pendingBindings.
        val snapshot = pendingBindings.values.toList()
        pendingBindings.clear()
        snapshot.forEach { pending ->
            val container = pending.containerRef.get() ?: return@forEach
            clear(container)
        }
    }

    private suspend fun resolveEligibility(activity: AppCompatActivity): Boolean {
        // Returns the cached answer without another remote lookup.
        isEligible?.let { return it }
        eligibilityCheckStarted = true
        val eligible = try {
            withContext(Dispatchers.IO) {
                RemoteConfigUtils.isFileManagerInlineNativeAdEnabled(activity)
            }
        } finally {
            eligibilityCheckStarted = false
        }
        isEligible = eligible
        if (!eligible) {
            clearAllPending()
        }
        return eligible
    }

    fun bind(
        activity: AppCompatActivity,
        container: FrameLayout,
        visible: Boolean
    ) {
        if (!visible || !isActivityValid(activity)) {
            clear(container)
            return
        }
        runCatching {
            // Null and true take the same branch, so containers queue while eligibility is still
            // unknown.
            when (isEligible) {
                false -> clear(container)
                else -> {
                    val cached = AdManager.getInstance().getNativeAd()
                    if (cached != null) {
                        render(activity, container, cached)
                    } else {
                        // Rendered once an ad has been loaded
                        pendingBindings[System.identityHashCode(container)] =
                            PendingBinding(WeakReference(activity), WeakReference(container))
                        // If eligibility is already true but nothing is cached, the container just
                        // waits for a load started elsewhere.
                        if (isEligible == null && !eligibilityCheckStarted) {
                            preload(activity)
                        }
                    }
                }
            }
        }.onFailure {
            clear(container)
        }
    }

    fun preload(activity: AppCompatActivity) {
        // An ad-free user or dead activity fixes isEligible at false, so every later bind clears
        // its container.
        if (!isActivityValid(activity) || AppUtils.isAdFreeUser()) {
            isEligible = false
            return
        }
        runCatching {
            activity.lifecycleScope.launch {
                if (!resolveEligibility(activity)) return@launch
                // Skips the load if an ad is already stored or one is in flight.
                if (NativeAdStore.getInstance().getNativeAd() != null || isLoading) return@launch
                isLoading = true
                runCatching {
                    loadAd(
                        activity.lifecycleScope,
                        activity,
                        AdConfig.getNativeAdUnitId()
                    ) { nativeAd ->
                        isLoading = false
                        // The single delivered ad is rendered into every container queued so far.
                        flushPendingBindings(nativeAd)
                    }
                }.onFailure {
                    // A synchronous failure resets the flag so a later preload can retry, and
                    // hides the queued containers.
                    isLoading = false
                    clearAllPending()
                }
            }
        }
    }
}
