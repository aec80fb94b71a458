package ads.banner

import dramerex.db0
import dramerex.dd0
import dramerex.gu0
import dramerex.mu0
import dramerex.of1
import dramerex.qw2
import dramerex.s9_2
import dramerex.t9_2
import dramerex.yk

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.MainThread

import api.request.AdLoadCallback
import api.request.AdRequest
import api.request.BaseAdRequest

import app.concurrent.channels.LoadJob

import ads.util.c5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [FrameLayout] that holds a banner ad.
 *
 * It supports loading via [loadAd] and attachment via [attachAd] with a cancelable [LoadJob].
 */
internal class BannerAdView(context: Context) : FrameLayout(context) {
    private var currentAd: AdLoadResult? = null
    private var adSize: AdSize? = null
    private var loadJob: LoadJob? = null

    val bannerAd: AdLoadResult?
        @MainThread
        get() = currentAd

    /**
     * Returns the ad removed from the [BannerAdView], or null if there was no ad.
     */
    fun removeAd(): AdLoadResult? {
        // currentAd is cleared before updateMinimumSize, so the view reserves the last ad's size;
        // adSize is not reset here, so that space stays until another ad is shown.
        val ad = currentAd
        currentAd = null
        removeAllViews()
        cancelLoad()
        updateMinimumSize()
        return ad
    }

    /**
     * Loads a banner ad.
     *
     * @param adRequest The request to load an ad.
     * @param adLoadCallback An ad loading callback to notify the app when the ad was loaded or fails to load.
     */
    fun loadAd(adRequest: BannerAdRequest, adLoadCallback: AdLoadCallback) {
        // The previous job is cancelled before loadJob is overwritten below, since after that its
        // handle is gone.
        cancelLoad()

        val callback = s9_2(adLoadCallback, this)
        val loader = (gu0.a() as db0).h3.get() as of1
        val builder = dd0((gu0.a() as db0).c)
        builder.d = qw2.BANNER
        // The request is bound once for each type the load component looks it up by.
        val adLoadComponent = ((((builder.a(adRequest as AdRequest) as c5)
            .a(adRequest as BaseAdRequest) as c5)
            .a(adRequest as RequestConfig)
            .a(adRequest)
            .b(false) as c5)
            .a(false) as c5)
            .a()
        loader.a(yk(adLoadComponent, callback, this, true, null))
        this.loadJob = adLoadComponent.c()
    }

    /**
     * The cast gives null for any context that is not itself an Activity, including wrappers
     * around one, and the ad view is then taken without an activity.
     */
    internal fun attachAd(adLoadResult: AdLoadResult) = showAd(
        adLoadResult = adLoadResult,
        activity = context as? Activity,
    )

    private fun showAd(adLoadResult: AdLoadResult, activity: Activity?) {
        // Only one ad at a time, remove the old ad if it exists.
        removeAllViews()

        // Set before updateMinimumSize so the minimum size drops to zero while this ad is shown.
        currentAd = adLoadResult
        adSize = adLoadResult.adSize
        updateMinimumSize()

        val adView = if (activity == null) {
            @Suppress("DEPRECATION")
            adLoadResult.view
        } else {
            @Suppress("DEPRECATION")
            adLoadResult.getView(activity)
        }

        // If the ad returned already has a parent view, remove it from that parent.
        adView.parent.let {
            // addView throws IllegalStateException for a child that already has a parent, so the
            // view is detached first.
            if (it is ViewGroup) {
                mu0.c(
                    "Banner view provided from ${adLoadResult.responseInfo.b()} already has a " +
                            "parent view. Removing its old parent.",
                )
                it.removeView(adView)
            }
        }

        addView(adView)
    }

    private fun updateMinimumSize() {
        val adSize = this.adSize
        when {
            currentAd != null -> {
                // Clear the minimum size while an ad is shown.
                minimumHeight = 0
                minimumWidth = 0
            }

            adSize == null -> {
                // If there is no ad size known, set minimum sizes to zero.
                minimumHeight = 0
                minimumWidth = 0
            }

            else -> {
                // Set a minimum size now that we know the ad size.
                minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.height.toFloat(), context.resources.displayMetrics).toInt()
                minimumWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.width.toFloat(), context.resources.displayMetrics).toInt()
            }
        }

        requestLayout()
    }

    /**
     * Cancels an ongoing ad load operation.
     */
    fun cancelLoad() {
        // Does nothing when no load has been started.
        val job = loadJob
        if (job != null) {
            // The cancellation runs as a coroutine in the SDK's scope.
            ((gu0.a() as db0).u.get() as CoroutineScope).launch(
                block = t9_2(job, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }

    /**
     * Destroys the [BannerAdView], cleaning up its state and resources.
     */
    fun destroy() {
        // removeAd nulls currentAd, so the reference has to be read first for the ad to be
        // destroyed at all.
        val ad = currentAd // Capture the current ad
        removeAd() // Remove ad and clean up resources
        ad?.destroy() // Safely destroy the ad if it was present
    }
}
