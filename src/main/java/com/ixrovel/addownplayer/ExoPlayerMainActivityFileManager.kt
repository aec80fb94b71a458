/*
 * Runs a full-screen video player over a list of file paths, with swipe gestures for seeking,
 * volume and brightness, playlist navigation, track, speed and brightness dialogs, a native ad
 * banner and an exit interstitial. onCreate builds an ExoPlayer and a PlaylistManager over the
 * paths from VideoDataHolder, then wires each control to a companion helper that receives the
 * activity as an argument. A player listener hides the banner while video plays and offers it
 * otherwise. Touches on the playback area pass through onTouch into handleTouch, which picks at
 * most one gesture per touch and applies it until the finger lifts. adPendingShow links dialogs
 * and banner: it records that a dialog hid the banner so dismissal can bring it back.
 */
package com.ixrovel.addownplayer

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.resources.CoroutineThread
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadInterstitialAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenlalin.core_pulgin.core.utils.AppUtils
import app.viewbinding.VideoPlayerBinding
import app.core.AdConfig
import app.files.ItemClickListener
import fullscreen.FullScreenAdCallback
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AsInterstitialAd
import player.AdState
import app.player.ui.BottomSheetHelper
import player.BrightnessChangeListener
import app.player.ui.PlayerDialogs
import player.PlaylistManager
import player.SpeedChangeListener
import player.TitleFormatter

class ExoPlayerMainActivityFileManager : AppCompatActivity(), SpeedChangeListener, ItemClickListener, BrightnessChangeListener, PlayerControlView.VisibilityListener, View.OnTouchListener {

    /**
     * Set only when a dialog hid the banner while adLoaded was true and playback was paused.
     * onDialogDismissed or the track dialog's dismiss listener then calls showAd and clears it.
     */
    private var adPendingShow = false
    /**
     * Receives videoMatrix's nine entries at the start of every handleTouch call.
     */
    private val matrixValues = FloatArray(9)
    /**
     * At most one of the volume, seek and brightness flags becomes true per touch. ACTION_DOWN
     * resets all three, and the first ACTION_MOVE past gestureThreshold chooses one.
     */
    private var volumeGesture = false
    private var touchDown = false
    private var brightnessGesture = false
    private var seekGesture = false
    /**
     * Refreshed from the display metrics on every ACTION_DOWN. The volume gesture divides by it,
     * so a touch must begin with ACTION_DOWN before any moves are handled.
     */
    private var screenHeight = 0
    private var seekDialog: Dialog? = null
    /**
     * -1 means no pointer. Seek and volume are classified only while the first pointer has id 0
     * and no second pointer is down.
     */
    private var activePointerId = -1
    private var secondPointerId = -1
    private val videoMatrix = Matrix()
    private var touchStartX = 0f
    private var player: ExoPlayer? = null
    /**
     * Once the close button sets this, showAd never reveals the banner again for this activity
     * instance.
     */
    private var adClosedByUser = false
    /**
     * True after a native ad arrives. onBackPressed clears it, which stops the dialog helpers from
     * marking the banner for re-show.
     */
    private var adLoaded = false
    private val entryInstEnabledKey = "entry_inst_enabled"
    private var brightnessLabel: TextView? = null
    /**
     * Filled in onCreate. showBrightnessOverlay divides by its widthPixels, so that method needs
     * onCreate to have completed first.
     */
    private var displayMetrics: DisplayMetrics? = null
    private var touchStartY = 0f
    private var scaleDetector: ScaleGestureDetector? = null
    private val touchStart = PointF()
    private val touchLast = PointF()
    private var brightnessIcon: ImageView? = null
    private var brightnessDialog: Dialog? = null
    private var brightnessProgress: ProgressBar? = null
    private var audioManager: AudioManager? = null
    /**
     * The base window brightness, from 0 to 1, that a brightness swipe adds its offset to. Each
     * ACTION_DOWN and each brightness-dialog dismissal reloads it from the window.
     */
    private var screenBrightness = 0.05f
    private var previousButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var playButton: ImageView? = null
    private var playerView: PlayerView? = null
    private var videoList = ArrayList<String>()
    private var systemAudio: AudioManager? = null
    /**
     * Speed in percent, so 100 means 1.0x. It is handed to the speed dialog as the current value.
     */
    private var playbackSpeedPercent = 100
    /**
     * Playback position in ms captured at ACTION_DOWN and truncated to Int. The seek swipe offsets
     * from it.
     */
    private var seekStartPosition = 0
    private var timeBar: DefaultTimeBar? = null
    private var playlistManager: PlaylistManager? = null
    /**
     * Set when the player reports state 1, together with resumePosition. The next play-button
     * press seeks back to that position once.
     */
    private var resumeSeekPending = false
    private var resumePosition = 0L
    private var volumeLabel: TextView? = null
    private var volumeDialog: Dialog? = null
    private var volumeProgress: ProgressBar? = null
    private var screenWidth = 0
    /**
     * A swipe across the full screen width moves playback by this many ms, and shorter swipes
     * scale linearly.
     */
    private val maxSeekMs = 120000f
    private var resizeButton: ImageView? = null
    private var volumeIcon: ImageView? = null
    /**
     * Stream 3 volume read at ACTION_DOWN. The volume swipe adds its step delta to this value.
     */
    private var startVolumeLevel = 0
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Runs from 1 to 3 and selects the index into resizeModes and resizeIcons. applyResizeMode
     * wraps it back through 0.
     */
    private var resizeMode = 1
    /**
     * Values assigned to PlayerView.resizeMode. Their positions match resizeIcons.
     */
    private val resizeModes = intArrayOf(0, 3, 4)
    /**
     * Written by updateResumePosition. onCreate seeks the playlist to it, so on a fresh instance
     * that seek goes to 0.
     */
    private var savedPosition = 0L
    /**
     * Pixels the finger must travel from touch-down on either axis before a gesture is chosen.
     */
    private var gestureThreshold = 80

    /**
     * Inflated on first use. onCreate passes its root to setContentView, and the banner and
     * overlay helpers read its child views.
     */
    private val binding by lazy { VideoPlayerBinding.inflate(layoutInflater) }

    // Lazily looked-up views
    private val actionButton by lazy { findViewById<ImageView?>(R.id.R) }
    /**
     * Resolved on first access, so it is only valid after setContentView. It is null when the
     * layout lacks the id.
     */
    private val titleView by lazy { findViewById<TextView?>(R.id.D) }
    private val topBarView by lazy { findViewById<View?>(R.id.m0) }
    private val bottomBarView by lazy { findViewById<View?>(R.id.n0) }
    private val extraControlsView by lazy { findViewById<View?>(R.id.q0) }

    /**
     * launchCount lives in the companion, so it counts activity creations across instances in the
     * process. The helpers take the activity explicitly instead of capturing it.
     */
    companion object {
        private var launchCount = 0

        /**
         * Lets other code reset or preset the counter that loadAdIfNeeded compares against 2.
         */
        fun setLaunchCount(count: Int) {
            launchCount = count
        }

        /**
         * Stores the ad only when a result exists and reports isLoaded. Otherwise any ad already
         * cached in AdState is left as it was.
         */
        private fun cacheAdResult(result: AsInterstitialAd?) {
            if (result != null && result.isLoaded) {
                AdState.getInstance().adResult = result.ad
            }
        }

        /**
         * Posted 100 ms after ACTION_UP. It toggles controller visibility only when the finished
         * touch was neither a seek nor a volume swipe, so a tap or a brightness swipe toggles the
         * controls.
         */
        private fun resumePlaybackAfterDelay(manager: ExoPlayerMainActivityFileManager) {
            if (!manager.seekGesture && !manager.volumeGesture) {
                manager.toggleControls()
            }
        }

        private fun onBackClick(manager: ExoPlayerMainActivityFileManager, it: View) { manager.onBackPressed() }

        /**
         * Opens the bottom sheet with this activity as its item listener and highlights the
         * current playlist index. playlistManager must already exist, which holds after onCreate.
         */
        private fun onOptionsClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            BottomSheetHelper.show(manager, manager)
            BottomSheetHelper.getAdapter()?.setSelectedPosition(manager.playlistManager!!.getPosition())
        }

        /**
         * The dialog opens only when the selector reports tracks. If a loaded banner is showing
         * while paused, it is hidden and marked pending, and onTrackDialogDismiss restores it.
         */
        private fun onTrackClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.playerView?.hideController()
            if (TrackSelectionDialog.hasTracks(manager.trackSelector)) {
                TrackSelectionDialog.create(
                    manager.trackSelector,
                    DialogInterface.OnDismissListener { di -> onTrackDialogDismiss(manager, di) },
                    false
                ).show(manager.supportFragmentManager, null)
                if (manager.adLoaded && manager.player?.isPlaying == false) {
                    manager.hideAd()
                    manager.adPendingShow = true
                }
            }
        }

        /**
         * Restores the banner only if this dialog hid it, then clears the flag so a second
         * dismissal does nothing.
         */
        private fun onTrackDialogDismiss(manager: ExoPlayerMainActivityFileManager, di: DialogInterface) {
            if (manager.adPendingShow) {
                manager.showAd()
                manager.adPendingShow = false
            }
        }

        /**
         * Opens the speed dialog at the current percent. A loaded banner is hidden while paused
         * and marked pending, and onDialogDismissed brings it back.
         */
        private fun onSpeedClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.playerView?.hideController()
            PlayerDialogs.showSpeedDialog(manager, manager, manager.playbackSpeedPercent)
            if (manager.adLoaded && manager.player?.isPlaying == false) {
                manager.hideAd()
                manager.adPendingShow = true
            }
        }

        /**
         * Follows the same hide-and-mark pattern as the speed button, with this activity receiving
         * the brightness callbacks.
         */
        private fun onBrightnessClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.playerView?.hideController()
            PlayerDialogs.showBrightnessDialog(manager, manager)
            if (manager.adLoaded && manager.player?.isPlaying == false) {
                manager.hideAd()
                manager.adPendingShow = true
            }
        }

        /**
         * Increments first, then applies. applyResizeMode maps the new value to a mode and wraps
         * after 3.
         */
        private fun onResizeClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.resizeMode++
            manager.applyResizeMode()
        }

        /**
         * Hides the banner before switching items, then rereads the title for the new playlist
         * index.
         */
        private fun onPreviousClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.hideAd()
            manager.playlistManager?.previous()
            manager.updateTitle()
        }

        private fun onNextClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.hideAd()
            manager.playlistManager?.next()
            manager.updateTitle()
        }

        private fun onPlayClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.resumePlayback()
        }

        /**
         * Marks the ad as loaded and caches it in NativeAdCache. View population is handed to
         * runOnUiThreadSafe so it does not run directly on the callback's thread.
         */
        private fun onAdLoaded(manager: ExoPlayerMainActivityFileManager, unifiedNativeAd: NativeAd) {
            manager.adLoaded = true
            NativeAdCache.getInstance().setAd(unifiedNativeAd)
            manager.runOnUiThreadSafe { populateNativeAdView(manager, unifiedNativeAd) }
        }

        /**
         * Does nothing when the view with id e is missing or is not a NativeAdView. Any exception
         * is swallowed by runCatching.
         */
        private fun populateNativeAdView(manager: ExoPlayerMainActivityFileManager, nativeAd: NativeAd) {
            runCatching {
                val adView = manager.findViewById<View?>(R.id.e) as? NativeAdView
                adView?.let { manager.populateAdView(nativeAd, it) }
            }
        }

        /**
         * A failed load leaves adLoaded false, so showAd keeps returning early.
         */
        private fun ignoreAdError(error: LoadAdError) {}

        /**
         * Hides the banner and blocks every later showAd for this instance.
         */
        private fun onAdCloseClick(manager: ExoPlayerMainActivityFileManager, it: View) {
            manager.adClosedByUser = true
            manager.hideAd()
        }

        /**
         * The activity finishes once the interstitial is dismissed. showFullScreenAd also invokes
         * the callback directly when there is no ad, for premium users, or on error, so the
         * activity finishes in every case.
         */
        private fun showInterstitialAd(manager: ExoPlayerMainActivityFileManager) {
            manager.showFullScreenAd(object : FullScreenAdCallback {
                override fun onAdDismissedFullScreenContent() {
                    manager.closeActivity()
                }
            })
        }

        /**
         * When the activity is already destroyed, neither the dismiss nor the follow-up action
         * runs.
         */
        private fun dismissDialogAndRun(manager: ExoPlayerMainActivityFileManager, dialog: AlertDialog, function: () -> Unit) {
            if (manager.isActivityAlive(manager)) {
                dialog.dismiss()
                function()
            }
        }
    }

    /**
     * Reads from the preferences file named after the package. A missing key returns defaultValue
     * without reading the stored value.
     */
    fun getFloatPreference(ctx: Context, key: String, defaultValue: Float): Float {
        val prefs = ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
        return if (prefs.contains(key)) prefs.getFloat(key, defaultValue) else defaultValue
    }

    /**
     * Applies the immersive flags to the player view. It is called from onResume and whenever the
     * controls hide.
     */
    private fun hideSystemUi() {
        playerView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Stores the result through cacheAdResult, so only a loaded interstitial becomes available to
     * onBackPressed.
     */
    private fun loadAd(adunitId: String) {
        loadInterstitialAd(adunitId) { result -> cacheAdResult(result) }
    }

    /**
     * launchCount is pre-incremented. The first creation goes 0 to 1 and loads nothing, and the
     * second goes 1 to 2 and loads, but only if no interstitial is already cached. Remote config
     * is read in doInBackground and the load starts in onPostExecute.
     */
    private fun loadAdIfNeeded() {
        if (++launchCount >= 2) {
            if (AdState.getInstance().adResult == null) {
                object : CoroutineThread() {
                    private var adUnitId = ""
                    private var adEnabled = true

                    override fun doInBackground() {
                        adEnabled = RemoteConfigUtils.isAdsConfigEnabled(this@ExoPlayerMainActivityFileManager)
                        adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    }

                    override fun onPostExecute() {
                        if (adEnabled) loadAd(adUnitId)
                    }
                }.execute()
            }
        }
    }

    /**
     * Handles only events from the view with id N, which is the one onCreate registers. It returns
     * false on ACTION_DOWN and true otherwise, but onTouch ignores the result.
     */
    fun handleTouch(view: View, event: MotionEvent): Boolean {
        videoMatrix.getValues(matrixValues)
        scaleDetector?.onTouchEvent(event)
        val x = event.x
        val y = event.y
        val id = view.id
        val actionMasked = event.actionMasked
        if (id == R.id.N) {
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                touchStart.set(event.x, event.y)
                touchLast.set(touchStart)
                activePointerId = event.getPointerId(0)
                // Screen size is reread on each touch-down, so a rotation is reflected in the next
                // gesture's scaling.
                val displayMetrics = resources.displayMetrics
                screenHeight = displayMetrics.heightPixels
                screenWidth = displayMetrics.widthPixels
                touchDown = true
                gestureActive = true
                touchStartX = x
                touchStartY = y
                volumeGesture = false
                seekGesture = false
                brightnessGesture = false
                seekStartPosition = getCurrentPlaybackPosition().toInt()
                audioManager?.let { startVolumeLevel = it.getStreamVolume(3) }
                // Captures the window's current brightness as the base for this touch and closes
                // any leftover brightness overlay.
                saveBrightnessAndDismiss()
                return false
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                // Ending a touch closes the overlays, stores brightness if it changed, and applies
                // the pending seek.
                activePointerId = -1
                gestureActive = false
                dismissSeekDialog()
                dismissVolumeDialogSafely()
                if (brightnessGesture) {
                    saveBrightnessAndDismiss()
                }
                // The delay lets the seek and volume flags, still set from this touch, decide
                // whether the controls toggle.
                Handler(Looper.getMainLooper()).postDelayed({ resumePlaybackAfterDelay(this) }, 100L)
                // A seek that would land before the start is clamped to 0.
                if (seekGesture) player?.seekTo(max(0L, seekPosition))
                view.invalidate()
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                // Deltas are measured from the touch-down point, not from the previous move, so
                // each move recomputes the full effect.
                val deltaX = x - touchStartX
                val deltaY = y - touchStartY
                val absX = Math.abs(deltaX)
                val absY = Math.abs(deltaY)
                // The gesture is chosen once per touch, with a threshold of 80. A move of (100,
                // 30) starts a seek if only pointer 0 is down. A move of (20, 90) starts
                // brightness if the touch began in the left half and volume if it began in the
                // right half.
                if (!seekGesture && !volumeGesture && !brightnessGesture) {
                    val threshold = gestureThreshold
                    if (absX > threshold || absY > threshold) {
                        if (absX >= threshold.toFloat()) {
                            // When the horizontal branch is taken with several pointers, nothing
                            // is chosen yet, so classification is retried on later moves.
                            if (activePointerId == 0 && secondPointerId == -1) seekGesture = event.pointerCount == 1
                        } else {
                            if (touchStartX < screenWidth / 2) {
                                brightnessGesture = true
                            } else if (activePointerId == 0 && secondPointerId == -1 && event.pointerCount == 1) {
                                volumeGesture = true
                            }
                        }
                    }
                }
                if (seekGesture) {
                    dismissVolumeDialog()
                    // For example, with a width of 1080 and deltaX of 540, the target is 540 *
                    // 120000 / 1080 = 60000 ms after the start position. A left swipe gives a
                    // negative offset.
                    seekPosition = (seekStartPosition + deltaX * maxSeekMs / screenWidth).toLong()
                }
                if (volumeGesture) {
                    runCatching {
                        dismissSeekDialog()
                        // Upward movement makes deltaY negative, so negating it turns upward
                        // travel into a positive distance.
                        val upDistance = -deltaY
                        val audio = audioManager!!
                        val streamMaxVolume = audio.getStreamMaxVolume(3)
                        // The factors of 3 cancel, giving max * up / height. With a maximum of 15,
                        // a height of 2000 and an upward distance of 1000, the volume rises by 7
                        // steps.
                        val volumeDelta = ((streamMaxVolume * upDistance * 3f) / (screenHeight * 3)).toInt()
                        audioManager?.setStreamVolume(3, startVolumeLevel + volumeDelta, 0)
                        // The percent is start * 100 / max, using integer division, plus up * 100
                        // / height. With a start of 5 and the numbers above, that is 33 + 50 = 83.
                        showVolumeOverlay(
                            ((startVolumeLevel * 100 / streamMaxVolume) +
                                    (3f * upDistance * 100) / (screenHeight * 3)).toInt()
                        )
                    }
                }
                if (brightnessGesture) {
                    // Passes the upward distance in pixels, not a percent. showBrightnessOverlay
                    // scales it by the screen width.
                    showBrightnessOverlay(-deltaY)
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                // A cancel only invalidates the view and clears both pointer ids. The gesture
                // flags and overlays are left as they are.
                view.invalidate()
                activePointerId = -1
                secondPointerId = -1
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // A second finger restarts the reference points and records its id. While that id
                // is set, no seek or volume gesture can be chosen.
                touchStart.set(event.x, event.y)
                touchLast.set(touchStart)
                secondPointerId = event.getPointerId(event.actionIndex)
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // When the primary finger lifts, the second finger takes over as primary before
                // the second slot is cleared.
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    activePointerId = secondPointerId
                }
                secondPointerId = -1
            }
            // The matrix is applied on every event, and only when the video surface is a
            // TextureView.
            if (playerView?.videoSurfaceView is TextureView) {
                val playerTextureView = playerView?.videoSurfaceView as TextureView
                playerTextureView.setTransform(videoMatrix)
            }
            view.invalidate()
        }
        return true
    }

    /**
     * Seek target in ms computed during a seek swipe and applied on ACTION_UP.
     */
    var seekPosition = 0L
    /**
     * True from ACTION_DOWN until ACTION_UP.
     */
    var gestureActive = false

    /**
     * Hides the controller when it is visible and shows it otherwise.
     */
    private fun toggleControls() {
        if (playerView != null && playerView?.isControllerVisible == true) {
            playerView?.hideController()
            return
        }
        playerView?.showController()
    }

    override fun onVisibilityChange(visibility: Int) {
        animateControls(visibility)
    }

    /**
     * Visibility 0 is View.VISIBLE, so the overlay fades in. Any other value fades it out, sets it
     * GONE and reapplies the immersive system UI flags.
     */
    private fun animateControls(visibility: Int) {
        if (visibility == 0) {
            try {
                binding.overlayLayout.animate()?.alpha(1.0f)?.setInterpolator(DecelerateInterpolator())?.start()
                binding.overlayLayout.visibility = View.VISIBLE
            } catch (e: Exception) {
                if (binding.overlayLayout.visibility == View.VISIBLE) {
                    binding.overlayLayout.visibility = View.INVISIBLE
                }
            }
        } else {
            try {
                hideSystemUi()
                binding.overlayLayout.animate()?.alpha(0.0f)?.setInterpolator(DecelerateInterpolator())?.start()
                binding.overlayLayout.visibility = View.GONE
            } catch (e: Exception) {
                if (binding.overlayLayout.visibility == View.INVISIBLE) {
                    binding.overlayLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Pausing this way keeps the current position and media.
     */
    private fun pausePlayer() {
        player?.setPlayWhenReady(false)
    }

    /**
     * Wraps the base context with ThemeUtils.applyLocale before the activity uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.applyLocale(newBase))
    }

    /**
     * Binds the headline, call-to-action and icon views by id before filling them. Failures while
     * filling the text views are swallowed. The ad is registered only when it is non-null.
     */
    private fun populateAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        adView.headlineView = adView.findViewById<View>(R.id.i)
        adView.callToActionView = adView.findViewById<View>(R.id.h)
        adView.iconView = adView.findViewById<View>(R.id.f)
        try {
            (adView.headlineView as TextView).text = nativeAd?.headline
            // Without a call-to-action the button stays laid out but invisible.
            if (nativeAd?.callToAction == null) {
                (adView.callToActionView as TextView?)?.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as TextView?)?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        } catch (e: Throwable) {}
        // Without an icon the icon view is removed from layout.
        if (nativeAd?.icon == null) {
            (adView.iconView as ImageView?)?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        nativeAd?.let { adView.registerNativeAd(it, null) }
    }

    /**
     * Called when the speed dialog closes. It restores the banner only when a dialog had hidden
     * it.
     */
    override fun onDialogDismissed() {
        if (adPendingShow) {
            showAd()
            adPendingShow = false
        }
    }

    /**
     * Does nothing when ctx is null. apply() writes asynchronously.
     */
    private fun savePreferenceFloat(ctx: Context?, key: String, value: Float) {
        ctx?.let {
            val edit = it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE).edit()
            edit.putFloat(key, value)
            edit.apply()
        }
    }

    /**
     * Removes the banner container from layout. adLoaded is left unchanged, so showAd can bring it
     * back.
     */
    private fun hideAd() {
        binding.playerBar.root.visibility = View.GONE
    }

    /**
     * Adopts the brightness the dialog applied through onBrightnessChanged as the new base and
     * persists it under SCREEN_BRIGHTNESS.
     */
    override fun onBrightnessDialogDismissed() {
        screenBrightness = window.attributes.screenBrightness
        try {
            savePreferenceFloat(applicationContext, "SCREEN_BRIGHTNESS", screenBrightness)
        } catch (e: Exception) {}
    }

    /**
     * The default is 1.0 when nothing has been saved. A stored 0 is replaced with 0.05 before it
     * is applied to the window.
     */
    private fun restoreBrightness() {
        var floatPreference = getFloatPreference(applicationContext, "SCREEN_BRIGHTNESS", 1.0f)
        if (floatPreference == 0.0f) floatPreference = 0.05f
        val attributes = window.attributes
        attributes.screenBrightness = floatPreference
        window.attributes = attributes
    }

    /**
     * Called at each touch-down and after a brightness swipe. It stores the window's brightness as
     * the new base and closes the overlay.
     */
    private fun saveBrightnessAndDismiss() {
        screenBrightness = window.attributes.screenBrightness
        try {
            savePreferenceFloat(applicationContext, "SCREEN_BRIGHTNESS", screenBrightness)
            dismissBrightnessOverlay()
        } catch (e: Exception) {}
    }

    /**
     * Returns early after a user close or before any ad has loaded. Remote config is queried on
     * the IO dispatcher on every call, and the banner is shown back on the main scope.
     */
    private fun showAd() {
        lifecycleScope.launch {
            if (adClosedByUser || !adLoaded) return@launch
            if (withContext(Dispatchers.IO) { RemoteConfigUtils.isAdsConfigEnabled(this@ExoPlayerMainActivityFileManager) }) {
                binding.playerBar.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The percent is stored even when it is not applied. Only speeds strictly between 0 and 2.1
     * reach the player, so 150 plays at 1.5x and 250 is ignored.
     */
    override fun onSpeedChanged(updatedSpeed: Int) {
        playbackSpeedPercent = updatedSpeed
        val speed = updatedSpeed.toDouble() / 100.0
        val playbackSpeed = speed.toFloat()
        if (player != null && playbackSpeed > 0.0f && playbackSpeed < 2.1f) {
            player?.setPlaybackParameters(PlaybackParameters(playbackSpeed))
        }
    }

    fun showBrightnessOverlay(brightPercent: Float) {
        // For example, with a width of 1080, a base of 0.5 and an upward swipe of 540, span is 0.5
        // and i is 100, so the window brightness becomes 1.0.
        val screenSpan = brightPercent / displayMetrics!!.widthPixels
        val attributes = window.attributes
        val i = ((screenBrightness + screenSpan) * 100).toInt()
        val dialog = brightnessDialog
        if (dialog == null) {
            val inflate = LayoutInflater.from(this).inflate(R.layout.b, null)
            brightnessLabel = inflate.findViewById<TextView>(R.id.a0)
            brightnessIcon = inflate.findViewById<ImageView>(R.id.l)
            brightnessIcon?.setBackgroundResource(R.drawable.c)
            brightnessIcon?.tag = R.drawable.c
            brightnessProgress = inflate.findViewById<ProgressBar>(R.id.m)
            // The overlay dialog is built once on first use and reused by later swipes.
            val dialog2 = Dialog(this, R.style.c)
            brightnessDialog = dialog2
            dialog2.setContentView(inflate)
            dialog2.window?.addFlags(8)
            dialog2.window?.addFlags(32)
            dialog2.window?.addFlags(16)
            dialog2.window?.setLayout(-2, -2)
            dialog2.window?.let { window ->
                val attributes2 = window.attributes
                attributes2?.gravity = 17
                window.attributes = attributes2
            }
        }
        if (brightnessDialog?.isShowing != true) {
            brightnessDialog?.show()
        }
        brightnessProgress?.progress = i
        // The icon's tag holds the drawable currently shown, so the background changes only when
        // the state flips between drawables c and e.
        val i2 = brightnessIcon?.tag as Int
        // The label is clamped to 0 to 100, while the progress bar receives the unclamped value.
        val i3 = if (i > -1 && i < 101) i else if (i > 100) 100 else 0
        brightnessLabel?.text = "" + i3
        // At 100 or above the window gets 1.0, at 0 or below it gets 0.01, and otherwise it gets
        // base plus span.
        if (i >= 100) {
            attributes.screenBrightness = 1.0f
            window.attributes = attributes
            if (i2 == R.drawable.e) {
                brightnessIcon?.setBackgroundResource(R.drawable.c)
                brightnessIcon?.tag = R.drawable.c
            }
        } else if (i < 0 || i == 0) {
            attributes.screenBrightness = 0.01f
            window.attributes = attributes
            if (i2 == R.drawable.c) {
                brightnessIcon?.setBackgroundResource(R.drawable.e)
                brightnessIcon?.tag = R.drawable.e
            }
        } else {
            attributes.screenBrightness = screenBrightness + screenSpan
            window.attributes = attributes
            if (i2 == R.drawable.e) {
                brightnessIcon?.setBackgroundResource(R.drawable.c)
                brightnessIcon?.tag = R.drawable.c
            }
        }
    }

    /**
     * The ad shows only when an interstitial is cached, after a 500 ms loading dialog.
     */
    private fun showExitAd() {
        if (AdState.getInstance().adResult != null) {
            showLoadingDialog { showInterstitialAd(this) }
        }
    }

    /**
     * Converts a percent from the brightness dialog to a window value, so 40 becomes 0.4. Values
     * of 100 or more become 1.0, and 0 or less become 0.01.
     */
    override fun onBrightnessChanged(brightness: Int) {
        val attributes = window.attributes
        if (brightness >= 100) {
            attributes.screenBrightness = 1.0f
            window.attributes = attributes
        } else if (brightness < 0 || brightness == 0) {
            attributes.screenBrightness = 0.01f
            window.attributes = attributes
        } else {
            attributes.screenBrightness = brightness / 100.0f
            window.attributes = attributes
        }
    }

    /**
     * Premium users skip straight to the callback. A cached ad is cleared from AdState after show,
     * so each interstitial is shown at most once. A missing ad or any exception runs the callback
     * immediately.
     */
    private fun showFullScreenAd(callback: FullScreenAdCallback?) {
        if (AppUtils.isPremiumUser()) {
            callback?.onAdDismissedFullScreenContent()
            return
        }
        try {
            val adResult = AdState.getInstance().adResult
            if (adResult != null) {
                adResult.setAdEventCallback(callback)
                adResult.show(this)
                AdState.getInstance().adResult = null
            } else {
                callback?.onAdDismissedFullScreenContent()
            }
        } catch (e: Exception) {
            callback?.onAdDismissedFullScreenContent()
        }
    }

    /**
     * With a cached interstitial, finishing waits for the ad to close. Otherwise the default back
     * behavior runs. In both cases adLoaded is cleared and playback pauses.
     */
    override fun onBackPressed() {
        if (AdState.getInstance().adResult != null) showExitAd() else super.onBackPressed()
        adLoaded = false
        pausePlayer()
    }

    /**
     * Saves the resume position, then shows the three bars in landscape and hides them in
     * portrait. Any other orientation leaves them unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateResumePosition()
        val orientation = resources.configuration.orientation
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                extraControlsView?.visibility = View.VISIBLE
                bottomBarView?.visibility = View.VISIBLE
                topBarView?.visibility = View.VISIBLE
                return
            }
            return
        }
        extraControlsView?.visibility = View.GONE
        bottomBarView?.visibility = View.GONE
        topBarView?.visibility = View.GONE
    }

    /**
     * Order matters here. setContentView must succeed before the lazy views resolve, and the
     * activity finishes if it throws. The player is built before PlaylistManager, and its listener
     * is added before refreshAd.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.addFlags(Int.MIN_VALUE)
        window?.statusBarColor = 0
        window?.navigationBarColor = 0

        // Runs before the layout is set, so the interstitial preload is independent of whether
        // setContentView succeeds.
        loadAdIfNeeded()
        audioManager = getSystemService("audio") as AudioManager

        try {
            setContentView(binding.root)
            displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = resources.displayMetrics.widthPixels
        } catch (th: Throwable) {
            finish()
            return
        }

        // Back button
        binding.thumbnailView.setOnClickListener { v -> onBackClick(this, v) }

        // Options button
        actionButton?.setOnClickListener { v -> onOptionsClick(this, v) }

        // Set control icons
        runCatching {
            // Each pair is a view id and the drawable to assign. Missing views are skipped, and
            // any exception is contained by runCatching.
            listOf(R.id.b to R.drawable.c, R.id.H to R.drawable.w, R.id.J to R.drawable.t,
                R.id.B to R.drawable.j, R.id.w to R.drawable.h, R.id.L to R.drawable.r,
                R.id.y to R.drawable.i, R.id.x to R.drawable.f, R.id.z to R.drawable.k,
                R.id.O to R.drawable.g
            ).forEach { (id, drawable) -> findViewById<ImageView?>(id)?.setImageResource(drawable) }
            actionButton?.setImageResource(R.drawable.l)
        }

        // Control row click listeners
        findViewById<View>(R.id.d)?.setOnClickListener { v -> onTrackClick(this, v) }
        // This registration is the only route into handleTouch, and its id matches the check
        // there.
        findViewById<View>(R.id.N)?.setOnTouchListener(this)
        findViewById<View>(R.id.c)?.setOnClickListener { v -> onSpeedClick(this, v) }
        findViewById<View>(R.id.a)?.setOnClickListener { v -> onBrightnessClick(this, v) }

        currentActivity = this
        // The starting playlist index comes from the "pos" extra and defaults to 0.
        startPosition = intent.getIntExtra("pos", 0)
        restoreBrightness()

        try {
            if ((VideoDataHolder.getVideoList()?.size ?: 0) > startPosition) {
                // Comparing with false sends a null flag to the shortening branch, which cuts the
                // file name to 17 characters through TitleFormatter.
                if (VideoDataHolder.getShortenTitle() == false) {
                    titleView?.text = VideoDataHolder.getVideoList()?.get(startPosition)?.let { File(it).name }
                } else {
                    val fullName = VideoDataHolder.getVideoList()?.get(startPosition)?.let { File(it).name }
                    titleView?.text = fullName?.let { TitleFormatter.ellipsize(it, 17) }
                }
            }
        } catch (th2: Throwable) {}

        // Null paths are dropped before the list reaches PlaylistManager.
        VideoDataHolder.getVideoList()?.let { videoList = ArrayList(it.filterNotNull()) }

        playerView = findViewById<PlayerView>(R.id.Q)

        timeBar = findViewById<DefaultTimeBar?>(R.id.A)
        playButton = findViewById<ImageView>(R.id.y)
        playerView?.setControllerVisibilityListener(this)

        val parametersBuilder = DefaultTrackSelector.ParametersBuilder(this)
        // Renderer index 2 is explicitly left enabled.
        parametersBuilder.setRendererDisabled(2, false)
        val parameters = parametersBuilder.build()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(this, trackSelectionFactory)
        trackSelector?.setParameters(parameters)
        val playerBuilder = ExoPlayer.Builder(this)
        playerBuilder.setTrackSelector(trackSelector!!)
        // The seek back and forward buttons each jump by 10 s.
        playerBuilder.setSeekBackIncrementMs(10000L)
        playerBuilder.setSeekForwardIncrementMs(10000L)
        val internalPlayer = playerBuilder.build()
        player = internalPlayer
        playlistManager = PlaylistManager(internalPlayer, videoList, startPosition, this)
        playerView?.player = player
        resizeButton = findViewById<ImageView>(R.id.L)
        systemAudio = getSystemService("audio") as AudioManager
        resizeButton?.setOnClickListener { v -> onResizeClick(this, v) }
        try {
            // On a fresh instance savedPosition is 0, so this starts the item at its beginning.
            // Failures are ignored.
            playlistManager?.seekTo(savedPosition)
        } catch (e2: Exception) {}

        previousButton = findViewById<ImageView>(R.id.z)
        previousButton?.setOnClickListener { v -> onPreviousClick(this, v) }
        nextButton = findViewById<ImageView>(R.id.O)
        nextButton?.setOnClickListener { v -> onNextClick(this, v) }
        playButton?.setOnClickListener { v -> onPlayClick(this, v) }

        player?.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onLoadingChanged(isLoading: Boolean) {}
            // The banner is hidden while playing and offered otherwise. In state 1 the position is
            // remembered for resumePlayback, in state 2 the banner is hidden, and in state 4 the
            // playlist advances.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (player?.isPlaying == true) this@ExoPlayerMainActivityFileManager.hideAd()
                else this@ExoPlayerMainActivityFileManager.showAd()
                if (playbackState == 1) {
                    resumeSeekPending = true
                    resumePosition = player!!.currentPosition
                } else if (playbackState == 2) {
                    this@ExoPlayerMainActivityFileManager.hideAd()
                } else if (playbackState == 4) {
                    playlistManager?.next()
                }
            }
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        })

        // Any failure while loading the native ad is contained here.
        runCatching { refreshAd() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player after the superclass teardown.
        stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Pauses, then records the resume position used by later seeks.
        pausePlayer()
        releasePlayerState()
    }

    override fun onResume() {
        // Reapplies immersive mode every time the screen returns.
        hideSystemUi()
        super.onResume()
    }

    /**
     * Null events are ignored and exceptions from handleTouch are swallowed. It always returns
     * true, so the touch is always consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            try { handleTouch(v!!, event) } catch (e: Exception) {}
        }
        return true
    }

    /**
     * Set in onCreate. refreshAd only loads a native ad when this is non-null.
     */
    var currentActivity: Activity? = null
    var startPosition = 0

    /**
     * Called for a selection in the bottom sheet. The title is read from VideoDataHolder's list
     * but bounded by the playlist's list size, and the sheet is dismissed afterwards.
     */
    override fun onItemClick(videoFile: String, position: Int) {
        playlistManager?.setPosition(position)
        playlistManager?.playCurrent()
        if ((playlistManager?.getPosition() ?: 0) >= 0 &&
            (playlistManager?.getPosition() ?: 0) < (playlistManager?.getVideoList()?.size ?: 0)) {
            try {
                titleView?.let {
                    it.text = VideoDataHolder.getVideoList()?.get(playlistManager?.getPosition() ?: 0)?.let { path -> File(path).name }
                }
            } catch (th: Throwable) {}
        }
        BottomSheetHelper.dismiss()
    }

    /**
     * The overlay is built once on first use. The progress bar takes the percent directly.
     */
    private fun showVolumeOverlay(volumePercent: Int) {
        val dialog = volumeDialog
        if (dialog == null) {
            val inflate = LayoutInflater.from(this).inflate(R.layout.e, null)
            volumeLabel = inflate.findViewById<TextView>(R.id.a0)
            volumeIcon = inflate.findViewById<ImageView>(R.id.s0)
            volumeIcon?.setBackgroundResource(R.drawable.n)
            volumeIcon?.tag = R.drawable.n
            volumeProgress = inflate.findViewById<ProgressBar>(R.id.r0)
            val dialog2 = Dialog(this, R.style.c)
            volumeDialog = dialog2
            dialog2.setContentView(inflate)
            dialog2.window?.addFlags(8)
            dialog2.window?.addFlags(32)
            dialog2.window?.addFlags(16)
            dialog2.window?.setLayout(-2, -2)
            dialog2.window?.let { window ->
                val attributes = window.attributes
                attributes?.gravity = 17
                window.attributes = attributes
            }
        }
        if (volumeDialog?.isShowing != true) volumeDialog?.show()
        volumeProgress?.progress = volumePercent
        // The label shows percent / 6 and only for results from 0 to 15, so 83 displays 13. The
        // icon switches between drawables n and m depending on whether that value is above 0.
        val i2 = volumePercent / 6
        if (i2 > -1 && i2 < 16) volumeLabel?.text = "" + i2
        if (i2 > 0) {
            if (volumeIcon?.tag as Int == R.drawable.m) {
                volumeIcon?.setBackgroundResource(R.drawable.n)
                volumeIcon?.tag = R.drawable.n
            }
        } else if (volumeIcon?.tag as Int == R.drawable.n) {
            volumeIcon?.setBackgroundResource(R.drawable.m)
            volumeIcon?.tag = R.drawable.m
        }
    }

    /**
     * Tracing from the initial 1, clicks produce 2, 3, 1, 2, and so on. After 3 is applied,
     * resizeMode resets to 0, so the next increment gives 1. A value of 0 reaching this method
     * matches no branch.
     */
    private fun applyResizeMode() {
        try {
            when (resizeMode) {
                1 -> { playerView?.resizeMode = resizeModes[0]; resizeButton?.setImageResource(resizeIcons[0]) }
                2 -> { playerView?.resizeMode = resizeModes[1]; resizeButton?.setImageResource(resizeIcons[1]) }
                3 -> { playerView?.resizeMode = resizeModes[2]; resizeButton?.setImageResource(resizeIcons[2]); resizeMode = 0 }
            }
        } catch (th: Throwable) {}
    }

    /**
     * Shows a progress dialog and posts the action 500 ms later. dismissDialogAndRun skips both
     * the dismiss and the action if the activity has been destroyed by then.
     */
    private fun showLoadingDialog(function: () -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.b)
        builder.setView(LayoutInflater.from(this).inflate(R.layout.g, null))
        val alertDialog = builder.show()
        Handler(Looper.getMainLooper()).postDelayed({ dismissDialogAndRun(this, alertDialog, function) }, 500)
    }

    fun closeActivity() { finish() }

    private fun dismissBrightnessOverlay() {
        try {
            val dialog = brightnessDialog
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {}
    }

    /**
     * Starts playback and, only after a state-1 report, seeks once to the remembered position.
     */
    private fun resumePlayback() {
        hideAd()
        player?.setPlayWhenReady(true)
        if (resumeSeekPending) {
            playlistManager?.seekTo(resumePosition)
            resumeSeekPending = false
        }
    }

    /**
     * Dismisses only while the activity is not destroyed, and exceptions are ignored.
     */
    private fun dismissSeekDialog() {
        try {
            if (isActivityAlive(this)) {
                val dialog = seekDialog
                if (dialog != null && dialog.isShowing) dialog.dismiss()
            }
        } catch (e: Exception) {}
    }

    private fun stopPlayback() {
        // The player is stopped if it is playing at destroy time, and then released.
        player?.let { if (it.isPlaying) it.stop() }
        player?.release()
    }

    private fun dismissVolumeDialogSafely() {
        try {
            val dialog = volumeDialog
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {}
    }

    private fun dismissVolumeDialog() {
        try {
            val dialog = volumeDialog
            if (dialog != null && dialog.isShowing) volumeDialog!!.dismiss()
        } catch (e: Exception) {}
    }

    /**
     * Returns false for null or for a destroyed activity. It does not check whether the activity
     * is finishing.
     */
    private fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isDestroyed

    /**
     * Records the resume position via updateResumePosition.
     */
    private fun releasePlayerState() {
        updateResumePosition()
        playlistManager!!.getPosition()
    }

    private fun updateResumePosition() {
        player?.let {
            // A seekable item stores its position, clamped to at least 0. A non-seekable item
            // stores a fixed large negative value instead.
            savedPosition = if (it.isCurrentWindowSeekable) max(0L, it.currentPosition) else -9223372036854775807L
        }
    }

    private fun getCurrentPlaybackPosition(): Long {
        // Falls back to 0 when the player is null or the call throws.
        return try { player!!.currentPosition } catch (e: Exception) { 0L }
    }

    /**
     * The title is set only when the playlist index lies inside VideoDataHolder's list. It shows
     * the file name without its directory.
     */
    private fun updateTitle() {
        if ((playlistManager?.getPosition() ?: 0) >= 0 &&
            (playlistManager?.getPosition() ?: 0) < (VideoDataHolder.getVideoList()?.size ?: 0)) {
            try {
                titleView?.let {
                    it.text = VideoDataHolder.getVideoList()?.get(playlistManager?.getPosition() ?: 0)?.let { path -> File(path).name }
                }
            } catch (th: Throwable) {}
        }
    }

    /**
     * Premium users return before the close button is wired. Other users load the ad id from
     * AdConfig, with onAdLoaded handling success and errors ignored.
     */
    private fun refreshAd() {
        if (AppUtils.isPremiumUser()) return
        binding.playerBar.closeButton.setOnClickListener { v -> onAdCloseClick(this, v) }
        if (currentActivity != null) {
            loadNativeAd(AdConfig.getNativeAdId(),
                { ad -> onAdLoaded(this, ad) }) { error -> ignoreAdError(error) }
        }
    }

    // Icons matching resizeModes, in the same order
    private val resizeIcons = intArrayOf(
        R.drawable.r,
        R.drawable.s,
        R.drawable.d
    )
}
