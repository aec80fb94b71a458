package com.example.common_player.viewmodal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import appcontext.AppContext as AppHolder
import aspect.AspectMode
import com.example.common_player.CommonPlayerConfig
import com.example.common_player.R
import com.velvodor.fenster.activity.MyApplication
import com.velvodor.fenster.bookmark.BookMarkData
import com.velvodor.fenster.bookmark.BookMarkDataItem
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.AnalyticsHelper2
import com.ixrovel.themelibrary.AppPreferences
import com.ixrovel.themelibrary.logException
import com.ixrovel.themelibrary.R as ThemeR
import controller.PlayerControl
import controller.ViewCallback
import app.helpers.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screenshot.ScreenshotCallback
import screenshot.ScreenshotTask
import timeformat.DurationFormatter
import app.toast.Prefs
import app.toast.ToastManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

/**
 * Implements ScreenshotCallback so that a ScreenshotTask started by takeScreenshot reports back
 * through onScreenshotSaved, which hands the result on to viewCallback.
 */
class ControllerViewModel : ViewModel(), ScreenshotCallback {

    /* ===================== OBSERVABLE UI STATE ===================== */

    val topBarVisible = ObservableBoolean(false)
    val loadingVisible = ObservableBoolean(false)
    val seekBarVisible = ObservableBoolean(false)
    val nextVisible = ObservableBoolean(false)
    val prevVisible = ObservableBoolean(false)
    val rewindVisible = ObservableBoolean(false)
    val forwardVisible = ObservableBoolean(false)
    private val subtitleVisible = ObservableBoolean(false)
    /**
     * controlsShown is the bound visibility of the main controls, while the private
     * controlsVisible flag is what show and hideControls check; toggleControls decides by this
     * bound value.
     */
    val controlsShown = ObservableBoolean(true)
    /**
     * Only set to true in show and toggleControls, and only when navigationEnabled is set.
     */
    val lockIconShown = ObservableBoolean(true)
    /**
     * Changes only through updateOverlayVisibility, which leaves it untouched unless adaptive
     * brightness is on.
     */
    private val overlayVisible = ObservableBoolean(false)
    val progressVisible = ObservableBoolean(false)
    val bottomControlsVisible = ObservableBoolean(true)
    val locked = ObservableBoolean(false)
    val lockEnabled = ObservableBoolean(false)
    val backEnabled = ObservableBoolean(true)
    val timeVisible = ObservableBoolean(false)
    val headerVisible = ObservableBoolean(false)
    val titleVisible = ObservableBoolean(true)
    private val seekEnabled = ObservableBoolean(true)
    private val screenshotEnabled = ObservableBoolean(true)
    private val lockButtonEnabled = ObservableBoolean(true)

    val durationText = ObservableField<String>()
    val positionText = ObservableField<String>()
    val playPauseLabel = ObservableField<String>()
    val speedLabel = ObservableField<String>("1.0X")
    val clockText = ObservableField<String>()
    val overlayText = ObservableField<String>()

    /**
     * Last positive duration in milliseconds seen by updateSeekProgress; onStopTrackingTouch
     * scales the seek bar's 0 to 1000 progress by it, so it stays 0 until a refresh has run.
     */
    var duration = 0L
        private set
    var playerConfig: CommonPlayerConfig? = null
    /**
     * Position in milliseconds that the seek bar last showed, set by updateSeekProgress and
     * updateSeekPosition.
     */
    var lastPosition: Long? = 0L
        private set
    /**
     * Treated as a percentage of the stream maximum: toggleMuteAudio restores volumeLevel * max /
     * 100 when unmuting, updateVolumeIcon treats 0 as muted, and the volume swipe starts from it.
     */
    var volumeLevel = 0f

    val seekProgress = ObservableInt()
    val playPauseIcon = ObservableInt(ThemeR.drawable.exo_controls_pause)
    val volumeIcon = ObservableInt(ThemeR.drawable.volume_ic)
    val rotateIcon = ObservableInt(ThemeR.drawable.videocam)
    val repeatIcon = ObservableInt(ThemeR.drawable.exo_controls_repeat_off)
    val zoomLabel = ObservableInt(0)
    val titleText = ObservableField("")
    private val castIcon = ObservableInt()
    val rotateColor = ObservableInt()
    val lockColor = ObservableInt()
    val lockIcon = ObservableInt()
    val screenshotIcon = ObservableInt()
    val moreIcon = ObservableInt()
    val touchIcon = ObservableInt()
    val aspectIcon = ObservableInt(ThemeR.drawable.resizefill)
    val playerReady = ObservableBoolean(true)

    /* ===================== GENERAL STATE ===================== */

    var activity: Activity? = null
    var bookmarkData: BookMarkData? = null
    var playerControl: PlayerControl? = null
    var viewCallback: ViewCallback? = null

    /**
     * Tracks whether toggleMuteAudio last silenced the stream; updateVolumeIcon also resets it
     * from volumeLevel.
     */
    private var muted = false
    /**
     * When false, show and toggleControls keep the lock icon hidden.
     */
    var navigationEnabled = false
    /**
     * Index into scaleModes, scaleModeLabels and repeatIcons, advanced by cycleScaleMode while the
     * player is ready.
     */
    private var scaleModeIndex = 0
    /**
     * Index into aspectModes, aspectLabels and fullscreenIcons, advanced by cycleScaleMode while
     * the player is not ready.
     */
    private var aspectModeIndex = 0
    /**
     * Set by a double tap and cleared 700 ms later by scheduleTapReset, so the delayed check in
     * ACTION_UP does not toggle the controls after a double tap.
     */
    private var seekPending = false
    /**
     * While in picture-in-picture, updateOverlayVisibility never changes the overlay.
     */
    private var pipActive = false
    /**
     * AB repeat marks in milliseconds; 0 means not marked, which is why confirmAbRepeat needs both
     * above 0.
     */
    private var abStartPosition = 0L
    private var abEndPosition = 0L
    var abRepeating = false
        private set
    /**
     * Step in the rotateScreen cycle 0, 1, 2 and back to 0; saved under "rotate" after each press.
     */
    private var rotationState = 0
    var orientationValue = 0
    /**
     * True while the seek bar is dragged; it blocks progress writes in updateSeekProgress, hiding
     * in hideControls and the message 2 loop.
     */
    var userSeeking = false
    /**
     * For live content picture-in-picture, background play, the overlay and the rotate and unlock
     * buttons are withheld.
     */
    var liveStream = false
    var autoRotate = true
    var clockEnabled = true
    var autoPlayEnabled = false

    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Internal record of whether the controls count as shown; show sets it, while hideControls and
     * the show branch of toggleControls clear it.
     */
    private var controlsVisible = false
    /**
     * Runs the clock runnable on the main looper; startClockTimer and onCleared drop its pending
     * callbacks.
     */
    private var clockHandler: Handler? = null
    /**
     * True only after updateAspectIcon received the stretch mode.
     */
    private var fillMode = false
    var playerView: PlayerView? = null
    var exoPlayer: ExoPlayer? = null

    private var formatBuilder: StringBuilder? = null
    private var formatter: Formatter? = null
    private var audioManager: AudioManager? = null

    /* ===================== GESTURE STATE ===================== */

    private var volumeGesture = false
    private var brightnessGesture = false
    private var seekGesture = false

    /**
     * How far in pixels the zoomed video may move left (maxPanX) or up (maxPanY); the translation
     * is kept between minus these values and 0. Set in ScaleListener once zoom reaches 1.2.
     */
    private var maxPanX = 0f
    private var maxPanY = 0f

    /**
     * A first ACTION_DOWN sets this and lastTapTime; a second down within 400 of that time counts
     * as a double tap.
     */
    private var firstTapPending = false
    private var lastTapTime = 0L
    /**
     * Scratch array for reading transformMatrix; created in initializeUi, so handleGesture throws
     * before that call and touchListener logs the failure.
     */
    private lateinit var matrixValues: FloatArray
    private var touching = false
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Holds the playback position in milliseconds at touch down, taken from getCurrentPosition;
     * the swipe seek adds its offset to it.
     */
    private var seekStartSeconds = 0
    /**
     * Swipe-seek target in milliseconds, sent to playerControl.seekPreview and read by
     * updateSeekPosition.
     */
    private var seekTargetPosition = 0L
    /**
     * Screen size from toaster, refreshed on each first tap; it splits the screen into double-tap
     * zones and brightness and volume halves and scales swipe amounts.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Loaded from "PINCH_TO_ZOOM" in init; when false both pinch zoom and two-finger panning are
     * ignored.
     */
    private var pinchToZoom = true
    /**
     * Pointer ids of the first and second finger, -1 when absent; two-finger panning needs both
     * set.
     */
    private var primaryPointerId = -1
    private var secondPointerId = -1
    /**
     * Translation and scale applied to the video TextureView; pinch scaling and two-finger panning
     * both accumulate into it.
     */
    private val transformMatrix = Matrix()
    /**
     * Bounds for currentScale in ScaleListener, so the zoom text ranges from 50% to 500%.
     */
    private val minScale = 0.5f
    private val maxScale = 5.0f
    private var currentScale = 1.0f
    /**
     * A one-finger gesture is chosen only while gestureState is 2, and a seek only while
     * gestureType is not 7.
     */
    private var gestureType = -1
    private var gestureState = 2

    /* ===================== RATIO / FULLSCREEN ===================== */

    private val repeatIcons = intArrayOf(
        ThemeR.drawable.exo_controls_repeat_off,
        ThemeR.drawable.exo_controls_repeat_one,
        ThemeR.drawable.exo_controls_repeat_all
    )
    /**
     * scaleModes, scaleModeLabels and repeatIcons are read with the same index, so all three must
     * keep the same length of three.
     */
    private val scaleModes = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )
    private val scaleModeLabels = arrayOf(R.string.h, R.string.n, R.string.g)
    private val fullscreenIcons = intArrayOf(
        ThemeR.drawable.exo_controls_repeat_off, ThemeR.drawable.exo_controls_repeat_one
    )
    /**
     * aspectModes, aspectLabels and fullscreenIcons share aspectModeIndex and must keep the same
     * length of two.
     */
    private val aspectModes = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL
    )
    private val aspectLabels = arrayOf("FIT", "STRETCH")

    /**
     * Supplies the screen size used by the gestures and shows every user message in this class.
     */
    val toaster: ToastManager = ToastManager.getInstance()

    /* ===================== AB REPEAT ===================== */

    val elapsedText = ObservableField("0.00")
    val remainingText = ObservableField("0.00")
    val lockedSeekVisible = ObservableBoolean(false)
    val unlockVisible = ObservableBoolean(false)
    val rotateButtonVisible = ObservableBoolean(true)
    val abRepeatPending = ObservableBoolean(false)

    var volumeGestureEnabled = true
    var positionGestureEnabled = true
    var brightnessGestureEnabled = true

    /**
     * The four gesture switches are read on a background thread, so until it finishes they keep
     * their default of true.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            brightnessGestureEnabled = Prefs.getBoolean(
                MyApplication.getAppContext(), "BRIGHTNESS_GESTURE_ENABLE", true
            )
            volumeGestureEnabled = Prefs.getBoolean(
                MyApplication.getAppContext(), "VOLUME_GESTURE_ENABLE", true
            )
            positionGestureEnabled = Prefs.getBoolean(
                MyApplication.getAppContext(), "POSITION_GESTURE_ENABLE", true
            )
            pinchToZoom = Prefs.getBoolean(
                MyApplication.getAppContext(), "PINCH_TO_ZOOM", true
            )
        }
    }

    /**
     * When false, a double tap only refreshes the play button instead of skipping.
     */
    var doubleTapEnabled = true
    /**
     * Skip length in seconds for double taps; updateSeekStep maps preference options 1 to 6 onto
     * 10 to 35 seconds in steps of 5.
     */
    var seekStepFlag = 10

    /**
     * Built on first use, on the main looper; getProgressHandlerInstance, cancelProgressUpdates
     * and pokeProgressHandler all reach it through this lazy value.
     */
    private val handlerLazy = lazy { ControlsTimeoutHandler(this, Looper.getMainLooper()) }

    // Message 1 hides the controls, message 2 refreshes the seek progress.
    @SuppressLint("HandlerLeak")
    private val controlsHandler = object : Handler(Looper.getMainLooper()) {
        // Playing means ready with playWhenReady set; it is worked out afresh for each message, so
        // a paused player keeps the controls up.
        override fun handleMessage(msg: Message) {
            val player = exoPlayer
            val playing = playerReady.get() && player != null && player.playWhenReady
            when (msg.what) {
                // When not playing, message 1 is posted again every 2500 ms, so the controls hide
                // at the first check after playback resumes.
                1 -> if (playing) {
                    hideControls()
                } else {
                    val message = obtainMessage(1)
                    removeMessages(1)
                    sendMessageDelayed(message, 2500L)
                }

                2 -> {
                    // updateSeekProgress returns the position in milliseconds, and the next tick
                    // is timed to the next whole second; at 12,340 ms it waits 1000 - 340 = 660
                    // ms.
                    val position = updateSeekProgress(false).toInt()
                    // The loop ends when the user drags, the controls are hidden or playback
                    // stops; show and onStopTrackingTouch start it again.
                    if (!userSeeking && controlsVisible && playing) {
                        sendMessageDelayed(obtainMessage(2), (1000 - position % 1000).toLong())
                    }
                }
            }
        }
    }

    private val touchStartPoint = PointF()
    private val touchPrevious = PointF()
    private var startVolume = -1

    /* ===================== TOUCH GESTURES ===================== */

    val touchListener = View.OnTouchListener { view, event ->
        try {
            // Any failure is logged rather than thrown, and the listener reports every event as
            // consumed either way.
            handleGesture(view!!, event!!)
        } catch (e: Exception) {
            Throwable("Touch crash on Exo ", e).logException()
        }
        true
    }

    /* ===================== SEEK BAR ===================== */

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags move the player through playerControl; progress set from
            // seekProgress is ignored here.
            if (!fromUser) return
            if (playerControl != null) {
                playerControl?.seekToProgress(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // A timeout of 3,600,000 ms keeps the controls from auto-hiding during the drag.
            show(3600000, false)
            userSeeking = true

            if (playerControl != null) {
                viewCallback?.onControlsHidden()
            }

            // Stops the progress loop so it does not move the thumb away from the finger.
            controlsHandler.removeMessages(2)

            // Walks every ancestor so that scrolling parents do not take over the drag.
            var parent = seekBar?.parent
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true)
                parent = parent.parent
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            val progress = seekBar?.progress
            // Progress runs from 0 to 1000, so with duration 120,000 ms a thumb at 250 seeks to
            // 30,000 ms.
            seekTo(duration * progress!! / 1000)
            // Cleared before show and message 2 so that they update the seek bar again.
            userSeeking = false
            show(2500, false)
            controlsHandler.sendEmptyMessage(2)
            // Also sends message 2 to the lazily built handler, the same message updatePlayButton
            // sends while playing.
            getProgressHandlerInstance().sendEmptyMessage(2)
        }
    }

    fun getProgressHandlerInstance(): ControlsTimeoutHandler {
        return handlerLazy.value
    }

    /**
     * Errors from the handler are swallowed.
     */
    fun cancelProgressUpdates() {
        try {
            getProgressHandlerInstance().removeMessages(2)
        } catch (_: Throwable) {
        }
    }

    /**
     * A non-zero removeHide also drops any pending message 1 from that handler.
     */
    fun pokeProgressHandler(removeHide: Int) {
        try {
            getProgressHandlerInstance().sendEmptyMessage(2)
            if (removeHide != 0) getProgressHandlerInstance().removeMessages(1)
        } catch (_: Throwable) {
        }
    }

    /* ===================== BOOKMARKS ===================== */

    fun isBookmarkTimeFree(list: ArrayList<BookMarkDataItem>, point: Long): Boolean {
        // Two bookmarks closer than 1000 ms clash: with one at 5,000 ms, a point at 5,500 returns
        // false and one at 6,000 returns true.
        for (item in list) if (Math.abs(point - item.pointOfTime) < 1000L) return false
        return true
    }

    fun loadBookmarkForVideo(
        context: Context,
        path: String,
        callBack: (ArrayList<BookMarkDataItem>) -> Unit,
    ) {
        // The store is loaded once and kept; the items come back on the main thread, as an empty
        // list when the store holds none for this path.
        CoroutineScope(Dispatchers.IO).launch {
            if (bookmarkData == null) {
                bookmarkData = BookMarkData.load(context)
            }
            val items = bookmarkData?.getItems(path) ?: ArrayList()
            CoroutineScope(Dispatchers.Main).launch {
                callBack(items)
            }
        }
    }

    fun saveBookmarks(
        path: String,
        bookMarkDataItems: ArrayList<BookMarkDataItem>,
        callBack: () -> Unit
    ) {
        // With no store loaded, nothing is saved but callBack still runs.
        bookmarkData?.putItems(path, bookMarkDataItems)
        callBack()
    }

    fun addBookmarkItem(
        path: String,
        bookMarkDataItems: ArrayList<BookMarkDataItem>,
        item: BookMarkDataItem,
        callBack: () -> Unit
    ) {
        // Skip items within a second of an existing bookmark
        if (isBookmarkTimeFree(bookMarkDataItems, item.pointOfTime)) {
            // The caller's list is changed in place and then written back; callBack runs only when
            // the item was added.
            bookMarkDataItems.add(item)
            bookmarkData?.putItems(path, bookMarkDataItems)
            callBack()
        }
    }

    /* ===================== INITIALIZATION ===================== */

    fun initializeUi() {
        // Preferences are read off the main thread; everything touching views, the player and
        // handlers happens afterwards on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repeatMode = Prefs.getInt("REPEAT_MODE")
            val isDoubleTapEnable = Prefs.getBoolean("DOUBLE_TAP_VIDEO_SKIP", true)
            val videoSkipValue = Prefs.getInt("DOUBLE_TAP_VIDEO_SKIP_TIME", 1)
            withContext(Dispatchers.Main) {
                val context = AppHolder.getContext()
                val builder = StringBuilder()
                formatBuilder = builder
                formatter = Formatter(builder, Locale.getDefault())
                // matrixValues is created here, so touch handling depends on this call having run.
                matrixValues = FloatArray(9)
                audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                if (context != null) {
                    // Without a context there is no scale detector, and pinch zoom does nothing.
                    scaleDetector = ScaleGestureDetector(context, ScaleListener())
                }
                viewHeight = toaster.screenHeight
                viewWidth = toaster.screenWidth
                // The stored repeat mode reaches the player only if exoPlayer was set before this
                // point.
                exoPlayer?.repeatMode = repeatMode
                updateSeekStep(isDoubleTapEnable, videoSkipValue)
                updateCastIcon()
                startClockTimer()
            }
        }
    }

    private fun updateSeekStep(enabled: Boolean, option: Int) {
        // Option values outside 1 to 6, or a disabled double tap, keep the current step, which
        // starts at 10.
        if (enabled) {
            when (option) {
                1 -> seekStepFlag = 10
                2 -> seekStepFlag = 15
                3 -> seekStepFlag = 20
                4 -> seekStepFlag = 25
                5 -> seekStepFlag = 30
                6 -> seekStepFlag = 35
                else -> {}
            }
        }
    }

    /* ===================== AB REPEAT ===================== */

    fun onAbRepeatToggle() {
        // A press while repeating clears the marks and tells the user; otherwise it only opens the
        // mark selection and hides the central play button.
        if (abRepeating) {
            resetPlayback()
            AppHelper.applyAppLocale(AppHolder.getContext())
            AppHolder.getContext()?.let { toaster.showMessageSafely(it.getString(R.string.a)) }
        } else {
            abRepeatPending.set(true)
            viewCallback?.setPlayPauseVisibility(View.GONE)
        }
    }

    fun resetAll() = resetPlayback()

    fun clearAbRepeat() {
        resetPlayback()
        // Also closes the mark selection.
        abRepeatPending.set(false)
    }

    fun markAbStart() {
        // The position is 0 when the player is missing or not ready.
        val pos = if (exoPlayer != null && playerReady.get()) exoPlayer!!.currentPosition else 0L
        // A start at or after an existing end mark is refused with a message; while the end is 0
        // any start is accepted.
        if (abEndPosition != 0L && pos >= abEndPosition) {
            AppHolder.getContext()?.let { toaster.showMessageSafely(it.getString(R.string.b)) }
        } else {
            abStartPosition = pos
            // The start mark is shown in remainingText and the end mark in elapsedText.
            remainingText.set(DurationFormatter.formatDuration(pos.toInt()))
        }
    }

    fun markAbEnd() {
        val pos = if (exoPlayer != null && playerReady.get()) exoPlayer!!.currentPosition else 0L
        // The end must be strictly after the start; with a start of 10,000 ms, an end of 10,000 ms
        // is refused.
        if (pos > abStartPosition) {
            abEndPosition = pos
            elapsedText.set(DurationFormatter.formatDuration(pos.toInt()))
        } else {
            AppHolder.getContext()?.let { toaster.showMessageSafely(it.getString(R.string.c)) }
        }
    }

    fun confirmAbRepeat() {
        val start = abStartPosition
        // A start of 0, whether unmarked or at the very beginning, never turns repeating on; the
        // selection closes either way.
        if (start > 0L) {
            val end = abEndPosition
            if (end > 0L && end > start) {
                abRepeating = true
                playerControl?.setAbRepeat(start, end)
            }
        }
        abRepeatPending.set(false)
    }

    fun resetPlayback() {
        // Clears both marks and shows zero in both texts.
        abRepeating = false
        playerControl?.resetAbRepeat()
        abStartPosition = 0L
        abEndPosition = 0L
        elapsedText.set(DurationFormatter.formatDuration(0))
        remainingText.set(DurationFormatter.formatDuration(0))
    }

    /* ===================== RATIO / FULLSCREEN ===================== */

    fun cycleScaleMode() {
        // The three-mode cycle with its labels runs while the player is ready; otherwise a
        // two-mode fit and stretch cycle with its own index runs, and the two indexes never affect
        // each other.
        if (playerReady.get()) {
            scaleModeIndex++
            if (scaleModeIndex == scaleModes.size) scaleModeIndex = 0
            playerControl?.setScaleMode(scaleModes[scaleModeIndex])
            AppHelper.applyAppLocale(AppHolder.getContext())
            viewCallback?.setAspectText(
                AppHolder.getContext()?.getString(scaleModeLabels[scaleModeIndex])
            )
            // repeatIcon is reused here to show which scale mode is active.
            repeatIcon.set(repeatIcons[scaleModeIndex])
        } else {
            aspectModeIndex++
            if (aspectModeIndex == aspectModes.size) aspectModeIndex = 0
            playerControl?.setScaleMode(aspectModes[aspectModeIndex])
            viewCallback?.setAspectText(aspectLabels[aspectModeIndex])
            repeatIcon.set(fullscreenIcons[aspectModeIndex])
        }
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Fullscreen",
            "AllVideos_Fullscreen",
            "AllVideos_Fullscreen"
        )
    }

    fun updateAspectIcon(screenMode: Int) {
        // Only the stretch mode sets fillMode; an unknown mode keeps the previous icon.
        fillMode = false
        if (screenMode == AspectMode.STRECH_MODE) {
            fillMode = true
            aspectIcon.set(ThemeR.drawable.aspectb)
        } else if (screenMode == AspectMode.FIT_MODE) {
            aspectIcon.set(ThemeR.drawable.aspectc)
        } else if (screenMode == AspectMode.FILL_MODE) {
            aspectIcon.set(ThemeR.drawable.squreapect)
        } else if (screenMode == AspectMode.FULL_MODE) {
            aspectIcon.set(ThemeR.drawable.resizefill)
        }
    }

    /* ===================== CONTROLS ===================== */

    fun moreOptions() {
        viewCallback?.onMoreOptionsClick()
    }

    fun onNextClicked() {
        // Next and previous are ignored until playerControl is set.
        if (playerControl != null) {
            viewCallback?.onNextAction()
            hideControls()
        }
    }

    fun onPreviousClicked() {
        if (playerControl != null) {
            viewCallback?.onPreviousAction()
            hideControls()
        }
    }

    fun onSpeedLabelClick() {
        viewCallback?.onSpeedHint()
    }

    fun onExo() {
        viewCallback?.onExo()
    }

    fun onReset() {
        viewCallback?.onReset()
    }

    fun applyOrientation() {
        viewCallback?.applyOrientation(orientationValue)
        hideControls()
    }

    fun resetGestureState() {}

    fun refreshAfterDelay(poke: Boolean) {
        // The play button is refreshed 100 ms later with fromDelay true, so the central play
        // button can appear if playback is paused.
        playerControl?.stopProgress()
        try {
            Handler(Looper.getMainLooper()).postDelayed({ updatePlayButton(true, poke) }, 100L)
        } catch (ignored: Exception) {
        }
    }

    fun showControlsAndRefresh(poke: Boolean) {
        refreshAfterDelay(poke)
        // The controls auto-hide after 2500 ms; a true poke hides the main controls again at the
        // end of show.
        show(2500, poke)
    }

    fun setAllControlsVisible(visible: Boolean) {
        headerVisible.set(visible)
        timeVisible.set(visible)
        forwardVisible.set(visible)
        subtitleVisible.set(visible)
        rewindVisible.set(visible)
        prevVisible.set(visible)
        nextVisible.set(visible)
        seekBarVisible.set(visible)
        topBarVisible.set(visible)
        lockedSeekVisible.set(visible)
        unlockVisible.set(visible)
        // Rotate and unlock buttons are offered only for non-live content and while
        // AppHelper.isFeatureDisabled returns false.
        val allowed = !liveStream && !AppHelper.isFeatureDisabled()
        rotateButtonVisible.set(!visible && allowed)
        // This second write decides unlockVisible, and the rotate button takes the opposite state
        // to the other controls.
        unlockVisible.set(visible && allowed)
    }

    fun setLoadingVisible(visible: Boolean) = loadingVisible.set(visible)

    fun setControlsVisibility(visible: Boolean) {
        controlsShown.set(visible)
        if (navigationEnabled) {
            lockIconShown.set(visible)
        }
        bottomControlsVisible.set(visible)
        updateOverlayVisibility(visible)
    }

    private fun updateCastIcon() {
        // Shows one of two cast icons depending on whether the given package is installed; errors
        // leave the icon unchanged.
        try {
            if (AppHelper.isPackageInstalled(
                    AppHolder.getContext(), "cast.video.screenmirror.chromecast.casttotv"
                )
            ) {
                castIcon.set(ThemeR.drawable.casticon_lp)
            } else {
                castIcon.set(ThemeR.drawable.cast_ic)
            }
        } catch (ignored: Exception) {
        }
    }

    fun dpToPx(dp: Int): Int {
        val context = AppHolder.getContext()!!
        val displayMetrics = context.resources.displayMetrics
        // Uses the horizontal density: at an xdpi of 320, 48 dp gives 96 px.
        return Math.round(dp * (displayMetrics.xdpi / 160))
    }

    fun resetZoomLabel() {
        // dpToPx(0) is 0, so this clears the label and lets ensureZoomLabel set it again.
        zoomLabel.set(dpToPx(0))
    }

    fun ensureZoomLabel() {
        if (zoomLabel.get() == 0) {
            zoomLabel.set(dpToPx(48))
        }
    }

    fun setTitleText(text: String?) {
        // Null or empty titles leave the current title in place.
        if (!TextUtils.isEmpty(text)) titleText.set(text!!)
    }

    fun setOverlayText(text: String) {
        overlayText.set(text)
    }

    fun setPositionText(position: Long) {
        positionText.set(DurationFormatter.formatDuration(position))
    }

    fun clearUserSeeking() {
        userSeeking = false
    }

    fun onPipModeChanged(isInPipMode: Boolean) {
        pipActive = isInPipMode
        // Leaving picture-in-picture does not bring the overlay back; the next show or toggle
        // does.
        if (isInPipMode) updateOverlayVisibility(false)
    }

    private fun scheduleTapReset() {
        // 700 ms outlasts the 400 ms check in ACTION_UP.
        Handler(Looper.getMainLooper()).postDelayed({ seekPending = false }, 700L)
    }

    internal fun scheduleProgressReveal() {
        Handler(Looper.getMainLooper()).postDelayed({
            // After hiding, the progress view reappears 350 ms later, and only when the clock is
            // enabled.
            if (clockEnabled) {
                progressVisible.set(true)
            }
        }, 350L)
    }

    /**
     * Toggles between the Play and Pause icon.
     * @param fromDelay whether the central play button may be shown
     * @param remotePlay whether this is from a remote call
     */
    fun updatePlayButton(fromDelay: Boolean, remotePlay: Boolean) {
        // Nothing changes until playerControl has a player.
        if (playerControl?.getPlayer() == null) return

        if (playerReady.get() && playerControl?.getPlayer() != null && playerControl?.getPlayer()!!.playWhenReady) {
            playPauseIcon.set(ThemeR.drawable.exo_controls_pause)
            playPauseLabel.set("PAUSE")
            viewCallback?.setPlayPauseVisibility(View.GONE)
            // The progress message is sent only when viewCallback also reports playing.
            if (viewCallback?.isPlaying() == true) {
                getProgressHandlerInstance().sendEmptyMessage(2)
            }
            progressVisible.set(false)
            return
        }

        playPauseIcon.set(ThemeR.drawable.exo_controls_play)
        playPauseLabel.set("PLAY")

        // Show central play button unless AB-Repeat selection is pending
        if (!abRepeatPending.get() && fromDelay && !remotePlay) {
            viewCallback?.setPlayPauseVisibility(View.VISIBLE)
        }

        // While paused, the progress handler's refresh message is cancelled.
        getProgressHandlerInstance().removeMessages(2)
        progressVisible.set(false)
    }

    /**
     * Sets the play button icon and label from the player's current state.
     */
    fun syncPlayButton() {
        // Same icon and label choice as updatePlayButton, without touching the central button or
        // progress messages.
        if (playerControl?.getPlayer() == null) return

        if (playerReady.get() && playerControl?.getPlayer() != null && playerControl?.getPlayer()!!.playWhenReady) {
            playPauseIcon.set(ThemeR.drawable.exo_controls_pause)
            playPauseLabel.set("PAUSE")
        } else {
            playPauseIcon.set(ThemeR.drawable.exo_controls_play)
            playPauseLabel.set("PLAY")
        }

        progressVisible.set(false)
    }

    fun pausePlayback() {
        if (playerControl?.getPlayer() == null) return

        if (playerControl?.getPlayer() != null) {
            val player = playerControl?.getPlayer()
            // Acts only while playWhenReady is set, so a call on a paused player does nothing.
            if (player!!.playWhenReady) {
                playerControl?.pause()
                playPauseIcon.set(ThemeR.drawable.exo_controls_play)
                playPauseLabel.set("PLAY")
                viewCallback?.setPlayPauseVisibility(View.GONE)
                if (viewCallback?.isPlaying() == true) {
                    getProgressHandlerInstance().sendEmptyMessage(2)
                }
            }
        }
    }

    fun getCurrentPosition(): Long {
        var position = 0L
        try {
            // Returns 0 when not ready, with no player, or when reading fails.
            if (playerReady.get()) position = exoPlayer!!.currentPosition
        } catch (ignored: Exception) {
        }
        return position
    }

    fun getPlayerDuration(): Long {
        var value = 0L
        try {
            // Media3 reports an unknown duration as a negative constant, which is returned
            // unchanged.
            value = exoPlayer!!.duration
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return 0L
        } catch (e: Exception) {
            // Other failures are logged and 0 is returned.
            Throwable("Player get duration function crashed", e).logException()
        }
        return value
    }

    fun updateSeekProgress(flash: Boolean): Long {
        // Returns the position in milliseconds, 0 when the player is absent or not ready.
        val player = exoPlayer ?: return 0L

        var position = 0L
        var dur = 0L
        if (playerReady.get()) {
            position = player.currentPosition
            dur = player.duration
        }

        // Nothing updates until the duration is known and positive.
        if (dur > 0L) {
            duration = dur
            durationText.set(DurationFormatter.formatDuration(dur.toInt()))

            if (!userSeeking) {
                // Progress uses a 0 to 1000 scale: 30,000 ms of 120,000 ms gives 250.
                val newProgress = 1000L * position / dur
                seekProgress.set(newProgress.toInt())
                lastPosition = position

                // playNext and playPrevious pass true, which also calls
                // viewCallback.notifyAspectChanged.
                if (flash) viewCallback?.notifyAspectChanged()
                positionText.set(DurationFormatter.formatDuration(position.toInt()))
            }
        }

        return position
    }

    fun updateSeekPosition(totalDuration: Long) {
        val divisor = totalDuration.toInt()
        // A zero duration is replaced by 1 to avoid dividing by zero; a target of 45,000 ms of
        // 90,000 ms gives 500.
        val progress = seekTargetPosition * 1000 / (if (divisor == 0) 1 else divisor)
        seekProgress.set(progress.toInt())
        lastPosition = seekTargetPosition
    }

    fun hideControls() {
        // Does nothing while dragging or when the controls are already recorded as hidden.
        if (!userSeeking && controlsVisible) {
            try {
                controlsHandler.removeMessages(2)
                controlsShown.set(false)
                lockIconShown.set(false)
                bottomControlsVisible.set(false)
                updateOverlayVisibility(false)
                playerControl?.setControlsVisibility(View.GONE)
                scheduleProgressReveal()
                viewCallback?.onControlsHidden()
            } catch (exception: IllegalArgumentException) {
                Log.w("MediaController", "already removed")
            } catch (ignored: Exception) {
            }
            // The flag is cleared even when hiding threw, so a later show redraws the controls.
            controlsVisible = false
        }
    }

    fun show() {
        show(2500, false)
    }

    /**
     * timeout is in milliseconds; 0 keeps any earlier hide message as it was.
     */
    fun show(timeout: Int, poke: Boolean) {
        val callback = viewCallback
        // The full redraw runs only when viewCallback exists, reports not playing and the controls
        // were hidden; otherwise only the flag is set.
        if (callback != null && !callback.isPlaying()) {
            if (!controlsVisible) {
                updateSeekProgress(false)
                updatePlayButton(false, false)
                controlsShown.set(true)
                if (navigationEnabled) lockIconShown.set(true)
                else lockIconShown.set(false)
                bottomControlsVisible.set(true)
                updateOverlayVisibility(true)
                controlsVisible = true
                if (playerControl != null) {
                    viewCallback?.setControlsMode(0)
                    playerControl?.setControlsVisibility(View.VISIBLE)
                }
            }
        } else {
            controlsVisible = true
        }

        // The progress loop is restarted on every call.
        controlsHandler.sendEmptyMessage(2)

        val message = controlsHandler.obtainMessage(1)
        if (timeout != 0) {
            // A new timeout replaces any pending hide.
            controlsHandler.removeMessages(1)
            controlsHandler.sendMessageDelayed(message, timeout.toLong())
        }

        // The bottom controls stay as they were set above.
        if (poke) controlsShown.set(false)
    }

    fun toggleControls() {
        // Decided by the bound controlsShown value rather than by controlsVisible.
        if (controlsShown.get()) {
            controlsShown.set(false)
            bottomControlsVisible.set(false)
            playerControl?.setControlsVisibility(View.GONE)
            if (lockIconShown.get()) lockIconShown.set(false)
            updateOverlayVisibility(false)
            // hideControls then also stops the progress loop and schedules the progress view.
            hideControls()
        } else {
            controlsShown.set(true)
            bottomControlsVisible.set(true)
            playerControl?.setControlsVisibility(View.VISIBLE)
            if (navigationEnabled) lockIconShown.set(true)
            else lockIconShown.set(false)
            updateOverlayVisibility(true)
            // Cleared so that show takes its full path before scheduling the auto-hide.
            controlsVisible = false
            show()
        }
        viewCallback?.onControlsToggled()
    }

    private fun updateOverlayVisibility(visible: Boolean) {
        val config = playerConfig
        // Uses the config's setting when playerConfig is set, otherwise the value from
        // AdConfigCache.
        val adaptiveBrightness: Boolean? = if (config != null) {
            config.adaptiveBrightness
        } else {
            AdConfigCache.isNewHiCastEnabled(AppHolder.getContext())
        }
        // When disabled, in picture-in-picture or for live content, the overlay keeps its last
        // value rather than being hidden.
        if (adaptiveBrightness == true && !pipActive && !liveStream) overlayVisible.set(visible)
    }

    /* ===================== LOCK ===================== */

    fun lockControls() {
        try {
            AnalyticsHelper2.logEventWithParam(
                AppHolder.getContext(),
                "PlayerScreen_ThreeDots",
                "LockControls",
                "LockControls"
            )
            locked.set(true)
            viewCallback?.setControlsMode(4)
            viewCallback?.setLocked(true)
            // toggleControls followed by hideControls leaves the controls hidden whichever state
            // they were in, unless the seek bar is being dragged.
            toggleControls()
            hideControls()
            seekEnabled.set(false)
            screenshotEnabled.set(false)
            lockButtonEnabled.set(false)
        } catch (ignored: Exception) {
        }
    }

    fun unlockControls() {
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Lock",
            "Disable",
            "Disable"
        )
        // Turns seek, screenshot and the lock button back on, but does not show the controls
        // again.
        locked.set(false)
        viewCallback?.setLocked(false)
        seekEnabled.set(true)
        screenshotEnabled.set(true)
        lockButtonEnabled.set(true)
    }

    fun onChromecastClicked() {
        viewCallback?.onCastClick()
    }

    fun toggleLock() {
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Lock",
            "Enable",
            "Enable"
        )
        // Only flips lockEnabled; locking itself happens in lockControls.
        lockEnabled.set(!lockEnabled.get())
    }

    /* ===================== PLAYBACK ACTIONS ===================== */

    fun onForward10Clicked() {
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Forward10sec",
            "AllVideos_Forward10sec",
            "AllVideos_Forward10sec"
        )
        // A fixed 10-second skip, independent of seekStepFlag.
        playerControl?.seekForward(10000L)
    }

    fun onBackward10() {
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Backward10sec",
            "AllVideos_Backward10sec",
            "AllVideos_Backward10sec"
        )
        playerControl?.seekBackward(10000L)
    }

    /**
     * Returns playerControl's result, or false when no playerControl is set.
     */
    fun playNext(fromPlayPause: Boolean): Boolean? {
        if (playerControl != null) {
            val result = playerControl?.playNextItem(fromPlayPause)
            viewCallback?.setPlayPauseVisibility(View.GONE)
            updatePlayButton(fromDelay = false, remotePlay = false)
            // true also asks viewCallback to redraw for the aspect change.
            updateSeekProgress(true)
            AnalyticsHelper2.logEventWithParamAndExtra(
                AppHolder.getContext(),
                "No_Of_Videos_Played_Local",
                "next",
                "next",
                ""
            )
            AnalyticsHelper2.logEventWithParam(
                AppHolder.getContext(),
                "AllVideos_Playnext",
                "AllVideos_Playnext",
                "AllVideos_Playnext"
            )
            return result
        }
        return false
    }

    fun playPrevious(): Boolean? {
        if (playerControl != null) {
            val result = playerControl?.playPreviousItem()
            viewCallback?.setPlayPauseVisibility(View.GONE)
            updatePlayButton(fromDelay = false, remotePlay = false)
            updateSeekProgress(true)
            AnalyticsHelper2.logEventWithParamAndExtra(
                AppHolder.getContext(),
                "No_Of_Videos_Played_Local",
                "prev",
                "prev",
                ""
            )
            AnalyticsHelper2.logEventWithParam(
                AppHolder.getContext(),
                "AllVideos_Playprevious",
                "AllVideos_Playprevious",
                "AllVideos_Playprevious"
            )
            return result
        }
        return false
    }

    fun onStopClicked() {
        viewCallback?.setPlayPauseVisibility(View.GONE)
        playerControl?.stop()
    }

    fun seekTo(time: Long) {
        playerControl?.seekTo(time)
    }

    fun enterPip() {
        // Live content gets a message instead of picture-in-picture.
        if (!liveStream) {
            playerControl?.enterPip()
            AppHelper.applyAppLocale(AppHolder.getContext())
        } else {
            toaster.showMessageResourceLogged(ThemeR.string.I)
        }
    }

    fun onBackgroundPlayClicked() {
        AnalyticsHelper2.logEventWithParam(
            AppHolder.getContext(),
            "AllVideos_Backgroundplay",
            "AllVideos_Backgroundplay",
            "AllVideos_Backgroundplay"
        )
        if (!liveStream) {
            playerControl?.startBackgroundPlay()
        } else {
            toaster.showMessageResourceLogged(ThemeR.string.P)
        }
    }

    fun rotateScreen() {
        if (playerControl != null) {
            AnalyticsHelper2.logEventWithParam(
                AppHolder.getContext(),
                "AllVideos_Rotate",
                "AllVideos_Rotate",
                "AllVideos_Rotate"
            )
            // Each press moves one step: 0 asks setOrientation(2) and moves to 1, 1 asks 1 and
            // moves to 2, any other value asks 3 and returns to 0.
            when (rotationState) {
                0 -> {
                    AppHelper.applyAppLocale(AppHolder.getContext())
                    playerControl?.setOrientation(2)
                    rotationState = 1
                    orientationValue = 1
                    rotateIcon.set(ThemeR.drawable.rotate_ic)
                    toaster.showMessageResourceSafely(ThemeR.string.landsape_mode)
                }

                1 -> {
                    AppHelper.applyAppLocale(AppHolder.getContext())
                    playerControl?.setOrientation(1)
                    rotationState = 2
                    orientationValue = 2
                    rotateIcon.set(ThemeR.drawable.sqreorn)
                    AppHolder.getContext()?.getString(ThemeR.string.portrait_mode)
                        ?.let { toaster.showMessageFallback(it) }
                }

                else -> {
                    AppHelper.applyAppLocale(AppHolder.getContext())
                    playerControl?.setOrientation(3)
                    rotationState = 0
                    orientationValue = 0
                    rotateIcon.set(ThemeR.drawable.videocam)
                    AppHolder.getContext()?.getString(ThemeR.string.a)
                        ?.let { toaster.showMessageFallback(it) }
                }
            }
        }
        // The state is saved and the button colour updated even when playerControl is null.
        Prefs.putInt("rotate", rotationState)
        if (rotationState != 0) rotateColor.set(ThemeR.drawable.row_bg_gradidient)
        else rotateColor.set(ThemeR.color.black)
    }

    fun toggleAutoRotate() {
        if (playerControl != null) {
            playerControl?.reloadLayout()
            autoRotate = !autoRotate
            AppPreferences.putBoolean(AppHolder.getContext(), "AUTO_ROTATION", !autoRotate)
            AnalyticsHelper2.logEventWithParam(
                AppHolder.getContext(),
                "AllVideos_Auto_Rotate",
                "AllVideos_Auto_Rotate",
                "AllVideos_Auto_Rotate"
            )
            if (autoRotate) {
                AppHolder.getContext()?.getString(ThemeR.string.a)
                    ?.let { toaster.showMessageFallback(it) }
            } else {
                toaster.showMessageResourceSafely(R.string.m)
            }
        }
    }

    /* ===================== VOLUME ===================== */

    fun updateVolumeIcon() {
        // Any level above 0 counts as unmuted.
        if (volumeLevel > 0f) {
            muted = false
            volumeIcon.set(ThemeR.drawable.volume_ic)
        } else {
            muted = true
            volumeIcon.set(ThemeR.drawable.mute_ic)
        }
    }

    fun toggleMuteAudio() {
        try {
            // With no activity this throws, and the whole toggle is skipped.
            val manager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (!muted) {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
                volumeIcon.set(ThemeR.drawable.mute_ic)
            } else {
                val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // For example, a volumeLevel of 50 with a maximum of 15 restores index 7.
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, (volumeLevel * max / 100).toInt(), 0)
                volumeIcon.set(ThemeR.drawable.volume_ic)
            }
            muted = !muted
        } catch (ignored: Exception) {
        }
    }

    /* ===================== CLOCK ===================== */

    private fun startClockTimer() {
        // Clears earlier ticks so repeated initializeUi calls do not stack clocks.
        clockHandler?.removeCallbacksAndMessages(null)
        if (clockEnabled) {
            progressVisible.set(true)
            val handler = Handler(Looper.getMainLooper())
            clockHandler = handler
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // 12-hour time with an AM or PM marker; the bound text is set only when it
                    // changed.
                    val systemTime = SimpleDateFormat("hh:mm a").format(Date())
                    val current = "" + clockText.get()
                    if (!TextUtils.isEmpty(systemTime) && !current.equals(systemTime, ignoreCase = true)) {
                        clockText.set(systemTime)
                    }
                    // Posts itself again through clockHandler every 10 s, so clearing that handler
                    // ends the loop.
                    clockHandler?.postDelayed(this, 10000L)
                }
            }, 10L)
        }
    }

    override fun onCleared() {
        // Stops the clock loop so it does not run past the ViewModel.
        clockHandler?.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /* ===================== SCREENSHOT / MIRROR ===================== */

    fun takeScreenshot(videoFileInfo: VideoFileInfo, showToast: Boolean) {
        try {
            if (exoPlayer != null) {
                // A file path is required; the current position, 0 when not ready, is passed to
                // the task.
                val position = if (playerReady.get()) exoPlayer!!.currentPosition else 0L
                if (TextUtils.isEmpty(videoFileInfo.file_path)) return
                ScreenshotTask(
                    AppHolder.getContext(), this, videoFileInfo, position, showToast
                ).execute()
            }
        } catch (exception: Exception) {
            Throwable("Screenshots Crash", exception).logException()
        }
    }

    override fun onScreenshotSaved(path: String?, bitmap: Bitmap?) {
        viewCallback?.showScreenshot(path, bitmap)
    }

    fun toggleMirror(): Boolean {
        if (playerReady.get()) {
            // Mirroring needs a TextureView surface; other surfaces return false.
            if (playerView?.videoSurfaceView is TextureView) {
                val surface = playerView?.videoSurfaceView as TextureView?
                if (surface?.scaleX == 1.0f) {
                    (playerView?.videoSurfaceView as TextureView?)?.scaleX = -1f
                    Prefs.putBoolean("IS_VIDEO_MIRROR_ENABLE", true)
                    return true
                }
                (playerView?.videoSurfaceView as TextureView?)?.scaleX = 1f
                Prefs.putBoolean("IS_VIDEO_MIRROR_ENABLE", false)
            }
        }
        return false
    }

    /* ===================== GESTURE CORE ===================== */

    fun handleGesture(view: View, event: MotionEvent): Boolean {
        // The translation is read before the event is handled, so pan limits use the state from
        // before this move.
        transformMatrix.getValues(matrixValues)
        // Every event feeds the scale detector first, so pinch scaling runs for any view this
        // listener is on.
        scaleDetector?.onTouchEvent(event)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        val point = PointF(event.x, event.y)
        val x = event.x
        val y = event.y

        // Only this view gets tap, swipe and pan handling; events from other views are just
        // reported as consumed.
        if (view.id == R.id.y0) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartPoint.set(event.x, event.y)
                    touchPrevious.set(touchStartPoint)
                    primaryPointerId = event.getPointerId(0)
                    // A down counts as a first tap when none is pending or more than 400 have
                    // passed; it records the start point and position and returns false before the
                    // transform is applied.
                    if (!firstTapPending || Prefs.now() - lastTapTime > 400L) {
                        viewHeight = toaster.screenHeight
                        viewWidth = toaster.screenWidth
                        firstTapPending = true
                        lastTapTime = Prefs.now()
                        touching = true
                        touchDownX = x
                        touchDownY = y
                        volumeGesture = false
                        seekGesture = false
                        brightnessGesture = false
                        seekStartSeconds = getCurrentPosition().toInt()
                        return false
                    }
                    // Second tap within 400 ms: double tap
                    firstTapPending = false
                    seekPending = true
                    scheduleTapReset()
                    viewWidth = toaster.screenWidth
                    if (doubleTapEnabled) {
                        // Screen thirds: at a width of 1080, x below 360 skips back, x above 720
                        // skips forward, and the middle refreshes the play button.
                        if (event.x < viewWidth / 3) {
                            viewCallback?.onSeekStep(false, seekStepFlag)
                            playerControl?.seekBackward(seekStepFlag * 1000L)
                        } else if (event.x > viewWidth / 3 * 2) {
                            viewCallback?.onSeekStep(true, seekStepFlag)
                            playerControl?.seekForward(seekStepFlag * 1000L)
                        } else {
                            refreshAfterDelay(false)
                        }
                    } else {
                        refreshAfterDelay(false)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Clears the pointer and the volume baseline for the next touch.
                    startVolume = -1
                    primaryPointerId = -1
                    touching = false
                    viewCallback?.onControlsHidden()
                    viewCallback?.onSeekPreviewStart()
                    resetGestureState()
                    if (brightnessGesture) viewCallback?.onBrightnessEnd()
                    // Waits 400 ms so a second tap can set seekPending; the controls toggle only
                    // after a plain tap with no gesture chosen.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!seekGesture && !volumeGesture && !seekPending && !brightnessGesture) {
                            toggleControls()
                        }
                    }, 400L)
                    Log.d("ACTION UP ", "" + seekTargetPosition)
                    view.invalidate()
                }

                // Two fingers with pinch enabled pan the zoomed video; otherwise the move is
                // handled as a one-finger gesture.
                MotionEvent.ACTION_MOVE -> if (primaryPointerId > -1 && secondPointerId > -1 && pinchToZoom) {
                    Log.d(ControllerViewModel::class.java.name, "Two-point touch...")
                    seekGesture = false
                    volumeGesture = false
                    touching = false

                    // Offset since the last pan move, because touchStartPoint is reset to the
                    // current point after each translate.
                    var scrollX = point.x - touchStartPoint.x
                    var scrollY = point.y - touchStartPoint.y

                    // Keep the translated video inside the pan bounds
                    val updatedYFactor = transY + scrollY
                    // With transY at -100 and a move of +150 the sum 50 is above 0, so the move is
                    // cut to 100 and the video stops at its top edge.
                    if (updatedYFactor > 0f) {
                        scrollY = -transY
                    } else if (updatedYFactor < -maxPanY) {
                        scrollY = -(transY + maxPanY)
                    }

                    val updatedXFactor = transX + scrollX
                    if (updatedXFactor > 0f) {
                        scrollX = -transX
                    } else if (updatedXFactor < -maxPanX) {
                        scrollX = -(transX + maxPanX)
                    }

                    transformMatrix.postTranslate(scrollX, scrollY)
                    touchStartPoint.set(point.x, point.y)
                } else {
                    Log.d(ControllerViewModel::class.java.name, "One-point touch...")

                    // Offsets are measured from the touch-down point, so thresholds and seek
                    // amounts follow the total drag.
                    val dx = x - touchDownX
                    var dy = y - touchDownY
                    val adx = Math.abs(dx)
                    val ady = Math.abs(dy)

                    // Horizontal swipe seeks; vertical swipe sets brightness (left half) or volume (right half)
                    if (gestureState == 2 && !seekGesture && !volumeGesture && !brightnessGesture && (adx > 80f || ady > 80f)) {
                        // A horizontal drag of 80 px or more means seeking even if the vertical
                        // drag is larger; seeking also needs a single finger with pointer id 0.
                        if (adx >= 80f) {
                            if (gestureType != 7 && primaryPointerId == 0 && secondPointerId == -1) {
                                seekGesture = event.pointerCount == 1 && positionGestureEnabled
                            }
                        } else if (touchDownX < viewWidth / 2) {
                            brightnessGesture = brightnessGestureEnabled
                        } else if (primaryPointerId == 0 && secondPointerId == -1 && event.pointerCount == 1) {
                            volumeGesture = volumeGestureEnabled
                        }
                    }

                    if (seekGesture) {
                        viewCallback?.onSeekPreviewStart()
                        // The full screen width equals 120 seconds: at 1080 px wide, a 270 px drag
                        // right targets 30,000 ms past the starting position.
                        seekTargetPosition = (seekStartSeconds + dx * 120000f / viewWidth).toLong()
                        playerControl?.seekPreview(seekTargetPosition)
                    }

                    if (volumeGesture) {
                        try {
                            if (playerControl != null) viewCallback?.onControlsHidden()
                            resetGestureState()
                            // Screen y grows downward, so the sign flip makes an upward swipe
                            // raise the volume.
                            dy = -dy
                            audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                            // The starting volume is captured once per touch and released on
                            // ACTION_UP.
                            if (startVolume < 0) startVolume = volumeLevel.toInt()
                            val baseVolume = startVolume
                            // The full screen height is worth 100 points: a base of 50 and a 480
                            // px upward swipe on 1920 px gives 75; results are clamped to 0..200.
                            val fixedVolume = baseVolume + 100 * dy / viewHeight

                            if (0f <= fixedVolume && fixedVolume <= 200f) {
                                viewCallback?.setVolume(fixedVolume, baseVolume)
                            } else if (fixedVolume >= 200f) {
                                viewCallback?.setVolume(200f, baseVolume)
                            } else {
                                viewCallback?.setVolume(0f, baseVolume)
                            }
                        } catch (e: Exception) {
                            Log.e("VALUME ERROR", e.toString())
                        }
                    }

                    if (brightnessGesture) {
                        // -dy is positive for an upward drag.
                        viewCallback?.onBrightnessChange(-dy)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    view.invalidate()
                    // Both pointers are forgotten, so the next move is treated as one-finger.
                    primaryPointerId = -1
                    secondPointerId = -1
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    touchStartPoint.set(event.x, event.y)
                    touchPrevious.set(touchStartPoint)
                    // Records the second finger and restarts the pan origin at the event's
                    // position.
                    secondPointerId = event.getPointerId(event.actionIndex)
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.getPointerId(event.actionIndex) == primaryPointerId) {
                        // When the first finger lifts, the second one becomes primary.
                        primaryPointerId = secondPointerId
                    }
                    secondPointerId = -1
                }

                else -> {}
            }

            // The transform reaches the TextureView only when ready, while playerControl receives
            // it every time.
            if (playerReady.get()) {
                val surface = playerView?.videoSurfaceView
                if (surface is TextureView) {
                    surface.setTransform(transformMatrix)
                }
            }
            playerControl?.applyTransform(transformMatrix)
            view.invalidate()
        }

        return true
    }

    /**
     * Scales the video between minScale and maxScale and works out the pan limits; it runs only
     * once initializeUi has created the detector.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            val previousScale = currentScale
            currentScale *= scaleFactor
            // Clamping also adjusts the applied factor: at 4.5 with a factor of 1.2, the scale
            // stops at 5 and the factor becomes 5 / 4.5, about 1.11.
            if (currentScale > maxScale) {
                currentScale = maxScale
                scaleFactor = maxScale / previousScale
            } else if (currentScale < minScale) {
                currentScale = minScale
                scaleFactor = minScale / previousScale
            }

            // The clamped scale is kept even with pinch zoom off, but nothing is shown or applied.
            if (pinchToZoom) {
                if (playerReady.get()) {
                    playerView?.scaleX = currentScale
                    playerView?.scaleY = currentScale
                }
                val totalTime = DurationFormatter.formatDuration(getPlayerDuration())
                val percent = (currentScale * 100).toInt()
                viewCallback?.setZoomText("$percent%", totalTime)

                val width = toaster.screenWidth
                val height = toaster.screenHeight
                // Below 1.2 the matrix and the pan limits stay as they were.
                if (currentScale >= 1.2f) {
                    // The extra width beyond the screen: a scale of 2 on 1080 px allows 1080 px of
                    // horizontal pan; vertical pan is allowed only in landscape or rotation step
                    // 1.
                    maxPanX = currentScale * width - width
                    maxPanY = 0f
                    val orientation = AppHolder.getContext()?.resources?.configuration?.orientation
                    if (rotationState == 1 || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        maxPanY = currentScale * height - height
                    }

                    if (width > 0 && height > 0) {
                        transformMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                        transformMatrix.getValues(matrixValues)
                        val transX = matrixValues[Matrix.MTRANS_X]
                        val transY = matrixValues[Matrix.MTRANS_Y]
                        // When zooming out, the translation is pulled back between minus the limit
                        // and 0 so no gap opens at an edge.
                        if (scaleFactor < 1.0f) {
                            if (transX < -maxPanX) {
                                transformMatrix.postTranslate(-(transX + maxPanX), 0f)
                            } else if (transX > 0f) {
                                transformMatrix.postTranslate(-transX, 0f)
                            }
                            if (transY < -maxPanY) {
                                transformMatrix.postTranslate(0f, -(transY + maxPanY))
                            } else if (transY > 0f) {
                                transformMatrix.postTranslate(0f, -transY)
                            }
                        }
                    } else {
                        transformMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                        if (scaleFactor < 1.0f) {
                            transformMatrix.getValues(matrixValues)
                            val transX = matrixValues[Matrix.MTRANS_X]
                            val transY = matrixValues[Matrix.MTRANS_Y]
                            if (scaleFactor < 1.0f) {
                                if (width > 0) {
                                    if (transY < -maxPanY) {
                                        transformMatrix.postTranslate(0f, -(transY + maxPanY))
                                    } else if (transY > 0f) {
                                        transformMatrix.postTranslate(0f, -transY)
                                    }
                                } else if (transX < -maxPanX) {
                                    transformMatrix.postTranslate(-(transX + maxPanX), 0f)
                                } else if (transX > 0f) {
                                    transformMatrix.postTranslate(-transX, 0f)
                                }
                            }
                        }
                    }

                    // Applied here so the zoom shows without waiting for the next touch move.
                    val surface = playerView?.videoSurfaceView
                    if (surface is TextureView) {
                        surface.setTransform(transformMatrix)
                    }
                }
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // The start of a pinch hands the primary role to the second finger.
            primaryPointerId = secondPointerId
            return true
        }
    }

    companion object
}
