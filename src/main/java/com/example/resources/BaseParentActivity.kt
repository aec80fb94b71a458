/*
 * Base activity that prepares the context with ThemeUtils and wraps it before attachment. It also
 * carries its own banner loading. loadBannerAd requests the default unit, while requestBanner
 * accepts any unit id. Both find the ad_container view, then either give it to an AdSwapController
 * when NativeAdManager is enabled, or attach a single loadAdBannerAd banner. The banner fields are
 * public, so subclasses can reach them. onDestroy releases both banners before the activity's own
 * teardown.
 */
package com.example.resources

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.next.gen.sdk.loadAdBannerAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import app.core.AdConfig
import kotlinx.coroutines.launch

abstract class BaseParentActivity : AppCompatActivity() {

    var adView: BannerAdView? = null
    private var adContainer: FrameLayout? = null

    var adSwapController: AdSwapController? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so its effect is in place before the base class does its
        // setup.
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
    }

    public override fun attachBaseContext(newBase: Context) {
        // The wrapped context becomes the base, so resources resolved through this activity come
        // from it.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    fun loadBannerAd(adSize: Int) {
        // Passes the default id explicitly; requestBanner would choose the same id for a null or
        // empty argument.
        requestBanner(adUnitId = AdConfig.getDefaultAdUnitId(), adSize)
    }

    fun requestBanner(adUnitId: String?, adSize: Int) {

        if (AppUtils.isAdFree()) {
            return
        }

        val containerId =
            resources.getIdentifier("ad_container", "id", packageName)

        adContainer =
            if (containerId != 0) findViewById(containerId) else null

        val container = adContainer ?: return

        // lifecycleScope runs on the main thread and is cancelled on destroy, so the view updates
        // inside need no thread switch.
        lifecycleScope.launch {
            try {
                val finalAdUnitId =
                    if (!adUnitId.isNullOrEmpty()) adUnitId
                    else AdConfig.getDefaultAdUnitId()

                if (NativeAdManager.getInstance().isEnabled()) {
                    adSwapController?.destroy()
                    val controller =
                        AdSwapController(
                            activity = this@BaseParentActivity,
                            bannerAdUnitId = finalAdUnitId,
                            adSize = adSize
                        )
                    controller.showIn(container)
                    adSwapController = controller
                    container.visibility = View.VISIBLE

                } else {

                    // Releases any earlier banner before a new one replaces it.
                    adView?.destroy()
                    // onResult arrives after loading: it shows the container for a non-null result
                    // and hides it for null, unless the activity is closing.
                    adView = loadAdBannerAd(
                        activity = this@BaseParentActivity,
                        adUnitId = finalAdUnitId,
                        adSize = adSize,
                        onResult = { result ->
                            if (!isFinishing && !isDestroyed) {
                                container.visibility = if (result != null) View.VISIBLE else View.GONE
                            }
                        }
                    )

                    // Skipped while closing, so the banner is never attached to a view tree that
                    // is being torn down.
                    if (!isFinishing && !isDestroyed) {
                        container.removeAllViews()
                        container.addView(adView)
                        container.visibility = View.VISIBLE
                    }
                }

            } catch (_: Throwable) {
                // Any failure in either branch hides the container rather than leaving blank
                // space.
                container.visibility = View.GONE
            }
        }
    }

    public override fun onDestroy() {
        // Banners are released before super.onDestroy(), and runCatching stops an exception from
        // them from skipping that call.
        runCatching {
            adView?.destroy()
            adSwapController?.destroy()
            adView = null
            adSwapController = null
        }
        super.onDestroy()
    }
}
