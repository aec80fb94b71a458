/*
 * Shows one ad at a time in a caller-supplied container, driven by two independent loads.
 * loadAndShowInto first shows the cached native ad. It then starts a native load, which caches
 * each result and swaps it in, and a banner load. isShowBanner switches between the two: once the
 * banner is placed, later native results are only cached. destroy sets isDestroyed so that late
 * callbacks stop touching views.
 */
package notesapp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadAdBannerAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenrera.notelib.R
import kotlinx.coroutines.launch

/**
 * Fills a notes screen's ad container: the cached native ad shows at once, a fresh native ad
 * replaces it when it loads, and a banner takes the container over for good once it arrives.
 */
class AdSwapController(
    private val activity: ComponentActivity,
    private val nativeAdUnitId: String = NativeAdCacheNote.instance.getNativeIdAd(),
    private val bannerAdUnitId: String = NativeAdCacheNote.instance.getBannerIdAd(),
    val adType: Int
) {
    private var container: ViewGroup? = null
    private var nativeAd: NativeAd? = null
    private var bannerView: AdView? = null
    private var isDestroyed = false
    private var isShowBanner = false

    /**
     * Resets both flags, so the same controller can be filled again after destroy.
     */
    fun loadAndShowInto(targetContainer: ViewGroup) {
        container = targetContainer
        isDestroyed = false
        isShowBanner = false
        nativeAd = NativeAdCacheNote.instance.getNativeAd()
        nativeAd?.let { showNative(it) }
        loadNative()
        loadBanner()
    }

    fun destroy() {
        isDestroyed = true
        // Identity check: the ad still held by the cache is left alive for the next screen, and
        // any other ad this controller holds is destroyed.
        nativeAd?.let { if (it !== NativeAdCacheNote.instance.getNativeAd()) it.destroy() }
        bannerView?.destroy()
        container?.removeAllViews()
        container = null
    }

    private fun loadNative() {
        // isAlreadyLoading lives in the companion, so every controller shares it: while one
        // request is in flight, other calls skip their native load.
        if (isAlreadyLoading) return
        isAlreadyLoading = true
        loadNativeAd(nativeAdUnitId, { loaded ->
            activity.runOnUiThreadSafe {
                isAlreadyLoading = false
                // The event and the cache update happen even when this controller is destroyed or
                // already showing a banner.
                NoteAppEventsBus.publish(NoteAppEvents.RefreshNativeAd(loaded))
                NativeAdCacheNote.instance.setNativeAd(loaded)
                if (isDestroyed) {
                    // The new ad stays in the cache for the next screen, so it is not destroyed here.
                    return@runOnUiThreadSafe
                }
                if (isShowBanner) return@runOnUiThreadSafe
                nativeAd?.destroy()
                nativeAd = loaded
                showNative(loaded)
            }
        }, {
            // On failure only the flag is cleared, so a later loadNative can try again.
            isAlreadyLoading = false
        })
    }

    private fun loadBanner() {
        bannerView?.destroy()
        activity.lifecycleScope.launch {
            // The callback swaps only on a non-null result. If it fired before this assignment,
            // swapToBanner would find bannerView null and return.
            bannerView = activity.loadAdBannerAd(bannerAdUnitId, adType) { result ->
                if (result != null && !isDestroyed) swapToBanner()
            }
        }
    }

    private fun showNative(ad: NativeAd) {
        // Exceptions from inflating or binding are swallowed. The returns inside leave showNative
        // itself, because runCatching is inline.
        runCatching {
            val container = container ?: return
            if (isShowBanner) return
            container.setBackgroundColor(Color.WHITE)
            val adView = LayoutInflater.from(container.context)
                .inflate(R.layout.ad_native_small_text, container, false) as NativeAdView
            bindNative(adView, ad)
            // The new view is inflated detached, then replaces whatever the container held.
            container.removeAllViews()
            container.addView(adView)
        }
    }

    private fun bindNative(adView: NativeAdView, ad: NativeAd) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.native_ad_title)
        adView.adChoicesView = adView.findViewById(R.id.native_ad_choices)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
        adView.findViewById<TextView>(R.id.tv_native_ad_action).text = ad.callToAction
        (adView.headlineView as? TextView)?.text = ad.headline ?: ""
        // A missing body or call to action hides its view rather than leaving stale text.
        if (ad.body != null) {
            (adView.bodyView as? TextView)?.apply { text = ad.body; visibility = View.VISIBLE }
        } else {
            adView.bodyView?.visibility = View.GONE
        }
        if (ad.callToAction != null) {
            (adView.callToActionView as? TextView)?.apply { text = ad.callToAction; visibility = View.VISIBLE }
        } else {
            adView.callToActionView?.visibility = View.GONE
        }
        (adView.iconView as? ImageView)?.apply {
            val icon = ad.icon?.drawable
            if (icon != null) {
                setImageDrawable(icon)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Registered only after all asset views are assigned and filled.
        adView.registerNativeAd(ad, null)
    }

    private fun swapToBanner() {
        runCatching {
            val container = container ?: return
            val banner = bannerView ?: return
            if (isDestroyed) return
            container.removeAllViews()
            container.addView(banner)
            // Set only after the banner is attached. From here on, showNative and native load
            // results no longer change the container.
            isShowBanner = true
        }
    }

    companion object {
        private var isAlreadyLoading = false
    }
}
