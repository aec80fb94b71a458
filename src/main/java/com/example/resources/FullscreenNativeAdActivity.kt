/*
 * Shows the native ad held by FullscreenAdManager as a fullscreen screen that cannot be closed for
 * the first five seconds. onCreate inflates the outer screen layout and the ad content layout,
 * binds the ad's assets into the NativeAdView through populateNativeAdView, places it in the
 * ad_container frame, then starts the countdown. AdCountdownTimer updates the digit and progress
 * bar on each tick; when it finishes it swaps the timer layout for the close layout and clears
 * backPressLocked. Tapping close, or pressing back once it is unlocked, calls
 * onAdDismissedFullScreenContent on the manager's current ad before the activity leaves.
 */
package com.example.resources

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.resources.databinding.FullscreenNativeAdContentBinding as NativeAdBinding
import com.example.resources.databinding.FullscreenNativeAdScreenBinding as TripleFrameBinding
import app.core.FullscreenAdManager
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

class FullscreenNativeAdActivity : AppCompatActivity() {

    private var adBinding: NativeAdBinding? = null
    private var nativeAd: NativeAd? = null
    private var mainBinding: TripleFrameBinding? = null
    private var countdownTimer: AdCountdownTimer? = null

    /**
     * Holds views from both bindings plus the activity so it can unlock back presses at the end;
     * any null view is skipped by the safe calls.
     */
    class AdCountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val timerText: TextView?,
        private val progressBar: ProgressBar?,
        private val hiddenLayout: FrameLayout?,
        private val shownLayout: FrameLayout?,
        private val activity: FullscreenNativeAdActivity
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the partial second, so one is added: with 4,998 ms left,
            // 4998/1000 = 4 and the text shows 5.
            val secondsRemaining = (millisUntilFinished / 1000) + 1
            timerText?.text = secondsRemaining.toString()
            // Progress is counted in milliseconds, matching the max of 5,000 set in
            // startCountdown, so the bar shrinks toward zero as time runs out.
            progressBar?.progress = millisUntilFinished.toInt()
        }

        override fun onFinish() {
            hiddenLayout?.visibility = View.GONE
            shownLayout?.visibility = View.VISIBLE
            // The nested class can reach the outer class's private flag directly, so back presses
            // work again from here on.
            activity.backPressLocked = false
        }
    }

    /**
     * Assigns the asset views to the NativeAdView's roles, fills in their content, and only then
     * registers the ad. A null ad leaves the view untouched.
     */
    private fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        if (nativeAd == null) return
        adView.apply {
            headlineView = adBinding?.adHeadline
            // The AdChoices view is found by id and assigned only when the layout contains it.
            findViewById<AdChoicesView>(R.id.ad_choices)?.run {
                adChoicesView = this
            }

            bodyView = adBinding?.adBody
            callToActionView = adBinding?.adCallToAction
            // clipToOutline makes the icon drawable follow the shape of its view's outline.
            iconView = adBinding?.adIcon?.apply {
                clipToOutline = true
            }
        }

        adBinding?.adHeadline?.text = nativeAd.headline

        adBinding?.adMedia?.mediaContent = nativeAd.mediaContent

        // A missing body or call-to-action keeps its space (INVISIBLE) with its text cleared. A
        // missing icon below uses GONE and gives up its space.
        if (nativeAd.body == null) {
            adBinding?.adBody?.visibility = View.INVISIBLE
            adBinding?.adBody?.text = ""
        } else {
            adBinding?.adBody?.visibility = View.VISIBLE
            adBinding?.adBody?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adBinding?.adCallToAction?.visibility = View.INVISIBLE
            adBinding?.adCallToAction?.text = ""
        } else {
            adBinding?.adCallToAction?.visibility = View.VISIBLE
            adBinding?.adCallToAction?.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adBinding?.adIcon?.visibility = View.GONE
        } else {
            adBinding?.adIcon?.visibility = View.VISIBLE
            adBinding?.adIcon?.setImageDrawable(
                nativeAd.icon?.drawable
            )
        }

        // Comes last, after every asset view has been assigned and filled, with adMedia as the
        // media view.
        adView.registerNativeAd(nativeAd, adBinding?.adMedia)
    }


    /**
     * Needs adBinding and mainBinding inflated first. Otherwise every view is null, and the timer
     * only clears the back lock.
     */
    private fun startCountdown() {
        val timerText = adBinding?.timerText
        val progressBar = adBinding?.timerProgress
        val shownLayout = mainBinding?.closeLayout
        val hiddenLayout = adBinding?.timerLayout

        val countdownDuration = 5000L
        countdownTimer = AdCountdownTimer(
            timerText = timerText,
            progressBar = progressBar,
            hiddenLayout = hiddenLayout,
            shownLayout = shownLayout,
            millisInFuture = countdownDuration,
            countDownInterval = 1000L,
            activity = this
        ).apply {
            progressBar?.max = countdownDuration.toInt()
            start()
        }
        // The listener is attached now, but the close layout only becomes visible when the timer
        // finishes.
        shownLayout?.setOnClickListener { onCloseClicked(this) }
    }

    /**
     * Starts locked so back presses are ignored until AdCountdownTimer.onFinish clears it.
     */
    private var backPressLocked = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception while setting the system UI flags is swallowed so creation continues.
        runCatching {
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
        super.onCreate(savedInstanceState)
        mainBinding = TripleFrameBinding.inflate(layoutInflater)
        setContentView(mainBinding?.root)

        val fullscreenAdManager = FullscreenAdManager

        if (fullscreenAdManager.getNativeAd() == null) {
            finish()
        }

        nativeAd = fullscreenAdManager.getNativeAd()
        adBinding = NativeAdBinding.inflate(layoutInflater)
        // The content layout's root is expected to be a NativeAdView; if the cast yields null, the
        // activity finishes without showing an ad.
        val adView = adBinding?.root as? NativeAdView

        adView?.let {
            populateNativeAdView(fullscreenAdManager.getNativeAd(), it)
            findViewById<FrameLayout>(R.id.ad_container).apply {
                removeAllViews() // Ensure previous views are removed
                addView(it)
            }
            startCountdown()
        } ?: finish()
    }

    override fun onDestroy() {
        // Cancelling stops later ticks or onFinish from touching views of a destroyed activity.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Until the countdown ends, back presses are dropped without notifying the ad or closing.
        if (backPressLocked) return
        val fullscreenAdManager = FullscreenAdManager
        fullscreenAdManager.getCurrentAd()?.onAdDismissedFullScreenContent()
        super.onBackPressed()
    }
}

/**
 * Called from the close layout's click listener; notifies the current ad of dismissal before
 * finishing the activity.
 */
private fun onCloseClicked(
    activity: FullscreenNativeAdActivity
) {
    FullscreenAdManager.getCurrentAd()?.onAdDismissedFullScreenContent()
    activity.finish()
}
