/*
 * Runs a foreground service that shows video from the app's shared player in a draggable overlay
 * window, with mini and enlarged control sets, a seek bar, playlist stepping, subtitles and
 * audio-focus handling. A start command with the play action goes through readIntentExtras, which
 * inflates the layout, binds views through the weakVal getter, attaches the player in setupPlayer,
 * adds the window, and places it once its first layout is measured. PlaybackMessageHandler drives
 * a repeating progress tick (message 2) and a delayed auto-hide of the controls (message 3).
 * Clicks, seek-bar changes and subtitle cues all arrive at this one object, and they share
 * playerReady, currentIndex, seekPosition, playlist and the window size fields.
 */
package com.example.common_player.floating

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.media3.common.text.CueGroup
import app.helpers.Logger2
import app.toast.Prefs
import app.toast.ToastManager
import com.example.common_player.CommonPlayerConfig
import com.example.common_player.ExoPlayerImplement
import com.example.common_player.R
import com.example.common_player.backgroundservice.BackgroundServiceControl
import com.example.resources.R.mipmap
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.AppContextHolder
import com.ixrovel.themelibrary.R.color
import com.ixrovel.themelibrary.R.drawable
import com.ixrovel.themelibrary.logException
import display.DisplayUtils
import display.NightMode
import holder.PlayerHolder
import playback.RepeatMode
import player.Player2
import java.lang.ref.WeakReference
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timeformat.DurationFormatter

/**
 * Receives view clicks, seek-bar callbacks and subtitle output itself, so every control bound in
 * weakVal and readIntentExtras reports to onClick or the seek-bar overrides below.
 */
class IjkPlayerService() : Service(), View.OnClickListener, SubtitleUpdateListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Returns null, so the service cannot be bound and is driven only by start intents and stop
     * requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    companion object {
        /**
         * Lives in the companion, so its value is shared across service instances; onStartCommand
         * sets it back to true, and while it is false handleAudioFocus does not pause on focus
         * loss.
         */
        private var autoResume: Boolean = true

        /**
         * Does nothing when given a null context; otherwise asks the system to stop this service,
         * which leads to onDestroy.
         */
        fun stopFloating(mContext: Context?) {
            if (mContext != null) {
                mContext.stopService(Intent(mContext, IjkPlayerService::class.java))
            }
        }
        fun setAutoResume(autoResume: Boolean) {
            this.autoResume = autoResume
        }

    }


    private var titleBar: RelativeLayout? = null
    private var titleText: TextView? = null
    /**
     * Filled from ExoPlayerDataHolder in readIntentExtras and null before that; the
     * playlist-stepping methods dereference it with !!, so they rely on it having been set.
     */
    private var playlist: List<VideoFileInfo>? = null

    private var controlsContainer: RelativeLayout? = null

    /**
     * Last display rotation seen; onRotationChanged compares against it so that only a real
     * rotation change moves the window.
     */
    private var rotation = 0
    /**
     * Width measured on the first layout pass; the enlarged mode is 1.5 times this value, and the
     * size toggle compares against it to decide which way to switch.
     */
    var baseWidth = 0

    /**
     * Index of the video the subtitle file belongs to; defaults to -100 when the extra is missing,
     * so it matches no nonnegative playlist index and no subtitle path is passed on.
     */
    private var subtitleVideoIndex = 0
    private var subtitlePath: String? = null

    /**
     * A new handler is created on each start command after the old one's queue is cleared, so
     * ticks and hide timers from an earlier start do not keep running.
     */
    private var handler: PlaybackMessageHandler?=null

    /**
     * setControlsVisible only changes views when the requested state differs from this flag; a tap
     * in dragTouchListener passes its negation.
     */
    private var controlsShown = true


    private var fullScreenControls: RelativeLayout? = null
    private var miniControls: LinearLayout? = null
    private var seekBar: SeekBar? = null

    private var positionText: TextView? = null
    private var durationText: TextView? = null
    private var nextButton: ImageView? = null
    private var previousButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var rewindButton: ImageView? = null
    private var playPauseIcon: ImageView? = null
    private var fullScreenIcon: ImageView? = null
    /**
     * Read from preferences in onCreate and compared with RepeatMode.SHUFFLE and
     * RepeatMode.PLAY_ONCE when stepping through the playlist.
     */
    private var repeatMode = 0
    var muteIcon: ImageView? = null

    /**
     * Gives shuffle-mode indices and avoids picking the same index twice in a row.
     */
    private val shuffler: RandomIndexPicker = RandomIndexPicker()
    private val toaster: ToastManager = ToastManager.getInstance()
    private var subtitleText: TextView? = null

    /**
     * Built in onStartCommand, which runs on the main thread, so the no-argument Handler posts to
     * the main looper and its messages may update views.
     */
    private class PlaybackMessageHandler(playerService: IjkPlayerService) : Handler() {
        private val service: IjkPlayerService
        private var serviceRef: WeakReference<IjkPlayerService>

        init {
            service = playerService
            serviceRef = WeakReference<IjkPlayerService>(service)
        }

        override fun handleMessage(msg: Message) {
            // Drops the message when the service is no longer referenced.
            if (serviceRef.get() == null) return
            when (msg.what) {
                // Progress tick while playing, aligned to the next full second
                2 -> {
                    if (serviceRef.get()?.playerReady == true &&
                        serviceRef.get()?.playerController?.isPlaying() == true
                    ) {
                        // The tick is only rescheduled while ready and playing. Once playback
                        // pauses, the chain stops until something sends message 2 again.
                        val pos = service.refreshProgress()
                        val message = this.obtainMessage(2)
                        // Aligns ticks to whole seconds; at position 12345 ms the delay is 1000 -
                        // 345 = 655 ms, so the next tick lands at about 13000 ms.
                        this.sendMessageDelayed(message, 1000 - pos % 1000)
                    }
                }

                // Auto-hide controls while playing, otherwise check again later
                3 -> if (serviceRef.get()?.playerReady == true &&
                    serviceRef.get()?.playerController?.isPlaying() == true
                ) {
                    // Hiding through setControlsVisible also removes pending progress ticks.
                    serviceRef.get()?.setControlsVisible(false)
                } else {
                    val message = this.obtainMessage(3)
                    // Clearing pending message 3 before re-sending keeps at most one auto-hide
                    // check queued.
                    this.removeMessages(3)
                    this.sendMessageDelayed(message, 5000)
                }
            }
        }
    }


    /**
     * Picks random indices below a given size without repeating the previous pick when there is
     * more than one choice.
     */
    private class RandomIndexPicker {
        private val random: Random = Random()
        private var lastIndex:Int=0

        /**
         * Returns 0 without touching lastIndex when size is 0 or less. With size 1 the loop exits
         * at once and returns 0.
         */
        fun nextRandomIndex(size: Int): Int {
            var index = 0
            try {
                if (size > 0) {
                    do index = random.nextInt(size)
                    // Retries while the pick equals the previous one; with lastIndex 2 and size 5,
                    // any draw of 2 is drawn again. Because lastIndex starts at 0, the first
                    // shuffle pick on a list of two or more is never 0.
                    while (index == lastIndex && size > 1)
                    lastIndex = index
                }
            }catch (_: Exception){

            }
            return index
        }
    }


    /**
     * Stores the player's current position in seekPosition, which openFullScreen and the
     * notification intent send as DURATION; it keeps the old value when the player is not ready.
     */
    private fun savePlaybackPosition() {
        if (playerReady && playerController?.getPlayer() != null) {
                seekPosition = playerController?.getPlayer()!!.currentPosition
            }
    }

    private fun nextAndRefresh() {
        try {
            if(playerReady) { playerController?.playNext() }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                updatePlayPauseIcon()
            }, 100)
        } catch (e: Exception) {
            Exception("CUSTOM ERROR doPauseResume error" + e.message).logException()
        }
    }

    private var fullScreenParams: LayoutParams? = null
    var windowParams: LayoutParams? = null
    val controlsShown2 = booleanArrayOf(true)

    /**
     * Small icon resource for the foreground notification.
     */
    val notificationIcon: Int
        get() = mipmap.a

    /**
     * Shrinks the window to 100x100 at the screen-size coordinates, hides the content container
     * and clears isExpanded, after which drag moves no longer change the window position.
     */
    private fun minimize() {
        val params = LayoutParams(100, 100, this.windowType, 0x40208, PixelFormat.TRANSLUCENT)
        params.x = screenWidth
        params.y = screenHeight
        updateWindowLayout(params)
        if (this.rootContainer != null) {
            rootContainer!!.visibility = View.GONE
        }
        this.isExpanded = false
    }

    /**
     * Attached in setupPlayer to the player view, the content container and the root layout. It
     * records where the window and finger were at touch-down so that moves are applied relative to
     * that point.
     */
    private val dragTouchListener = object : OnTouchListener {
        private var startWindowX = 0
        private var startWindowY = 0
        private var downRawX = 0f
        private var downRawY = 0f
        private var upRawX = 0f
        private var upRawY = 0f

        // A touch counts as a tap only when it moved less than 5 pixels on both axes; a 4 px drift
        // is a tap, a 5 px one is not.
        fun isTap(downX: Float, upX: Float, downY: Float, upY: Float): Boolean {
            val deltaX = Math.abs(downX - upX)
            val deltaY = Math.abs(downY - upY)
            val pixels = 5
            return !(deltaX >= pixels || deltaY >= pixels)
        }

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Recomputed on every event so that clamping uses the enlarged width (1.5 times the
            // base) after the size toggle.
            this@IjkPlayerService.currentWidth = if (isFullScreen) (baseWidth * 1.5).toInt()  else baseWidth
            // Requires rootLayout to exist with WindowManager layout params, which it has once
            // addView has accepted it.
            val params = rootLayout?.layoutParams as LayoutParams
            val handler = Handler()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.startWindowX = params.x
                    this.startWindowY = params.y
                    this.downRawX = event.rawX
                    this.downRawY = event.rawY
                    controlsShown2[0] = true
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    this.upRawX = event.rawX
                    this.upRawY = event.rawY
                    controlsShown2[0] = false
                    // Clears callbacks on the handler created for this event only; the playback
                    // handler is not affected.
                    handler.removeCallbacksAndMessages(null)
                    run {
                        // Only a near-stationary touch toggles the controls, so finishing a drag
                        // leaves them as they were.
                        if (isTap(this.downRawX, this.upRawX, this.downRawY, this.upRawY)) {
                            this@IjkPlayerService.setControlsVisible(
                                !this@IjkPlayerService.controlsShown
                            )
                        }
                        return true
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    // Offsets are measured from the touch-down point and added to the window's
                    // start position, so the window follows the finger without jumping.
                    val deltaX = (event.rawX - this.downRawX).toInt()
                    val deltaY = (event.rawY - this.downRawY).toInt()
                    val newX = this.startWindowX + deltaX
                    val newY = this.startWindowY + deltaY
                    // Moves are ignored after minimize has cleared isExpanded.
                    if (isExpanded) {
                        if (newX < 0) {
                            params.x = 0
                        } else {
                            // Keeps the window inside the screen; with screenWidth 1080 and
                            // currentWidth 400, newX 800 becomes 680.
                            if (newX + currentWidth > screenWidth) params.x = screenWidth - currentWidth else params.x = newX
                        }
                        if (newY < 0) {
                            params.y = 0
                        } else {
                            // screenHeight already excludes the status bar, so the window bottom
                            // is kept above screenHeight.
                            if (newY + currentHeight  > screenHeight) params.y = screenHeight - currentHeight  else params.y = newY
                        }
                        updateWindowLayout(params)
                    }

                }

                else -> return false
            }
            return true
        }
    }

    /**
     * Hands playback to a full-screen activity. The position is saved first so DURATION carries
     * the current millisecond. The config is loaded on the IO dispatcher, and the intent is
     * started on the main dispatcher.
     */
    private fun openFullScreen() {
        this.savePlaybackPosition()
        CoroutineScope(Dispatchers.IO).launch {
            val pconfig: CommonPlayerConfig = CommonPlayerConfig.getOrCreate(AppContextHolder.getAppContext()!!)
           withContext(Dispatchers.Main) {
                var intent = Intent("ZX_VIDEO_PLAYER_ACTION_FILE_MANAGER")
                intent.putExtra("POS", currentIndex)
                intent.putExtra("COMMING_FROM_FLOATING", true)
                intent.putExtra("COMMING_FROM_PRIVATE", isPrivate)
                intent.putExtra("config_extra",pconfig)
                // CLEAR_TASK starts the activity in a fresh task; NEW_TASK is needed to start an
                // activity from a service.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                if (currentIndex != -1) {
                    // DURATION is sent only when an index has been set (not -1).
                    intent.putExtra("DURATION", seekPosition)
                }
                // The subtitle is passed only when it belongs to the video being handed over.
                if (subtitleVideoIndex == currentIndex) {
                    intent.putExtra("SUBTITLE_FILE_PATH", subtitlePath)
                    intent.putExtra("SUBTITLE_VIDEO_INDEX", subtitleVideoIndex)
                }
                // The playlist goes through the shared holder instead of the intent, so the
                // activity reads the same list this service uses.
                ExoPlayerDataHolder.setPlaylist(playlist)
                startActivity(intent)
                // The overlay is shrunk and the service stopped after the activity is launched.
                dismissWindow(this@IjkPlayerService);
            }
        }
    }


    /**
     * Does nothing when the player is not ready; errors are logged instead of propagating into
     * focus or click callbacks.
     */
    private fun pausePlayback() {
        try {
            if(playerReady) {
                playerController?.pause()
                updatePlayPauseIcon()
            }
        } catch (e: Exception) {
            Exception("CUSTOM ERROR doPauseResume error" + e.message).logException()
        }
    }

    /**
     * Same guard and error handling as pausePlayback, then refreshes the play/pause icon to the
     * new state.
     */
    private fun resumePlayback() {
        try {
            if(playerReady) {
                playerController?.play()
                updatePlayPauseIcon()
            }
        } catch (e: Exception) {
            Exception("CUSTOM ERROR doPauseResume error" + e.message).logException()
        }
    }


    /**
     * Used when the player is not ready, so only currentIndex moves. Past the end, PLAY_ONCE shows
     * a message, leaves the index and returns false; other modes wrap to 0. With size 3 and index
     * 2, the next value is 3, which wraps to 0.
     */
    private fun moveToNextItem(): Boolean {
        val nextPosition =
            if (repeatMode == RepeatMode.SHUFFLE) shuffler.nextRandomIndex(playlist!!.size) else currentIndex + 1
        // Shuffle picks are always below size, so only sequential stepping reaches this branch.
        if (nextPosition == playlist!!.size || nextPosition > playlist!!.size) {
            if (repeatMode == RepeatMode.PLAY_ONCE) {
                if (context != null) {
                    toaster.showMessageSafely(context!!.getString(R.string.d))
                }
                return false
            }
            this.savePlaybackPosition()
            currentIndex = 0
            return true
        } else {
            this.savePlaybackPosition()
            currentIndex = nextPosition
            return true
        }
    }

    /**
     * Stepping back from index 0 gives -1, which wraps to the last item unless PLAY_ONCE refuses
     * and returns false.
     */
    private fun moveToPreviousItem(): Boolean {
        var nextPosition =
            if (repeatMode == RepeatMode.SHUFFLE) shuffler.nextRandomIndex(playlist!!.size) else currentIndex - 1
        if (nextPosition < 0) {
            if (repeatMode == RepeatMode.PLAY_ONCE) {
                if (context != null) {
                    toaster.showMessageSafely(context!!.getString(R.string.e))
                }
                return false
            }
            nextPosition = playlist!!.size - 1
            // An empty playlist would give -1 here, so the index is kept at 0.
            if (nextPosition < 0) {
                nextPosition = 0
            }
        }
        this.savePlaybackPosition()
        currentIndex = nextPosition
        return true
    }




    /**
     * Follows the controller's own next step by moving only currentIndex, with no position save or
     * message. In PLAY_ONCE at the end of the list it stops the whole service. It is also reached
     * from the STATE_ENDED listener.
     */
    private fun playNext() {
        val nextPosition =
            if (repeatMode == RepeatMode.SHUFFLE) shuffler.nextRandomIndex(playlist!!.size) else currentIndex + 1
        if (nextPosition >= playlist!!.size) {
            if (repeatMode == RepeatMode.PLAY_ONCE) {
                stopFloating(applicationContext)
                return
            }
            currentIndex = 0
        } else {
            currentIndex = nextPosition
        }
    }

    /**
     * Mirror of playNext for going back. In PLAY_ONCE at the start it leaves the index unchanged
     * and does not stop the service.
     */
    private fun playPrevious() {
        var nextPosition =
            if (repeatMode == RepeatMode.SHUFFLE) shuffler.nextRandomIndex(playlist!!.size) else currentIndex - 1
        if (nextPosition < 0) {
            if (repeatMode == RepeatMode.PLAY_ONCE) {
                return
            }
            nextPosition = playlist!!.size - 1
            if (nextPosition < 0) {
                nextPosition = 0
            }
        }
        currentIndex = nextPosition
    }



    /**
     * Records which control set is active, so showActiveControls shows or hides the right one.
     */
    private var fullControlsShown = false
    var isFullScreen = false
    var playPauseView:ImageView? = null
    var fullScreenButton:ImageView? = null

    /**
     * Position in playlist; read from the start intent and sent back out as POS.
     */
    private var currentIndex = 0

    /**
     * Music volume captured in onCreate and written back just before the window is added.
     */
    private var savedVolume: Int = 0
    /**
     * Overlay window type used by every WindowManager layout params built here.
     */
    private var windowType: Int = 0
    private var volumeObserver: VolumeChangeObserver?=null
    private var closeButton: ImageView?=null
    private var seekPosition: Long = 0
    var windowManager: WindowManager?=null
    var context: Context?=null
    private var exoPlayer: ExoPlayer?=null
    private var stateListener: Player.Listener? = null
    private var cueListener: Player.Listener? = null
    /**
     * Set only after addView succeeds, so removeView in readIntentExtras and onDestroy runs only
     * for a view that was actually added.
     */
    private var windowAdded = false
    /**
     * While the user drags the seek bar, setControlsVisible(false) leaves the controls visible.
     */
    private var isSeeking: Boolean = false

    /**
     * Watches all system settings for changes and reads the music stream volume each time. A rise
     * in volume turns NightMode off, persists that, and tints the mute icon; a drop only records
     * the new level. For example, last volume 5 and current 7 gives delta -2, which turns
     * NightMode off.
     */
    private inner class VolumeChangeObserver(context: Context?, handler: Handler?) : ContentObserver(handler) {
        private var lastVolume = 0

        init {
            // Reads the outer service's context, which onCreate sets before building this
            // observer.
            val audioManager = this@IjkPlayerService.context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        override fun deliverSelfNotifications(): Boolean {
            return super.deliverSelfNotifications()
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (this@IjkPlayerService.context != null) {
                val audioManager =
                    this@IjkPlayerService.context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

                val currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                val delta = lastVolume - currentVolume

                if (delta > 0) {
                    lastVolume = currentVolume
                } else if (delta < 0) {
                    lastVolume = currentVolume
                    if (this@IjkPlayerService.muteIcon != null) this@IjkPlayerService.muteIcon!!.setColorFilter(
                        ContextCompat.getColor(
                            this@IjkPlayerService.context!!,
                            color.o
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    NightMode.enabled = false
                    NightMode.persist(this@IjkPlayerService.context, false)
                }

            }
        }
    }


    private var rootContainer: RelativeLayout?=null

    /**
     * Forwards focus changes to handleAudioFocus; it is set to null once focus is abandoned, which
     * skips later requests and a second abandon.
     */
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? =
        AudioManager.OnAudioFocusChangeListener { focusChange -> this@IjkPlayerService.handleAudioFocus(focusChange) }

    private var audioManager: AudioManager? = null

    override fun onCreate() {
        // Set before the volume observer is built, because the observer's initializer reads it.
        context = this.applicationContext
        super.onCreate()
        this.windowType = LayoutParams.TYPE_APPLICATION_OVERLAY

        // Read once per service creation, so a changed preference takes effect on the next
        // creation.
        this.repeatMode = Prefs.readInt("REPEAT_MODE")
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeObserver = VolumeChangeObserver(this, Handler())

        // Registered with descendants, so changes to any system setting reach onChange; onDestroy
        // unregisters it.
        this.applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            volumeObserver!!
        )


        // Goes to the foreground as soon as the service is created, before any start command
        // arrives.
        this.startForegroundNotification()
    }

    /**
     * Gain always resumes playback. Permanent or transient loss pauses only while autoResume is
     * true. Any other focus change is ignored.
     */
    private fun handleAudioFocus(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> this@IjkPlayerService.resumePlayback()
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (autoResume) {
                    this@IjkPlayerService.pausePlayback()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if(autoResume) {
                    this@IjkPlayerService.pausePlayback()
                }
            }

        }
    }

    /**
     * Abandons focus once and clears the listener; any failure is swallowed.
     */
    private fun abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager!!.abandonAudioFocus(this.audioFocusListener)
                audioFocusListener = null
            }
        } catch (e: Exception) {

        }
    }


    override fun onConfigurationChanged(configuration: Configuration) {
        // Window position is adjusted for the new display size before the base class handles the
        // change.
        this.onRotationChanged()
        super.onConfigurationChanged(configuration)
    }

    var playerReady = false
    private var isPrivate = false

    /**
     * Each start resets the message handler and autoResume. The play action loads the extras and
     * rebuilds the window, then refreshes the notification so its intent carries the new index and
     * position. The stop action stops the service. Any other action only resets the handler.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        handler?.removeCallbacksAndMessages(null)
        handler = PlaybackMessageHandler(this)
        autoResume=true
        if (intent.action != null && intent.action == "com.shapps.ytube.action.playingweb") {
            readIntentExtras(intent)
            this.startForegroundNotification()
        } else if (intent.action != null && intent.action == "com.shapps.ytube.action.stopplayingweb") {
           Logger2.log("Trying To Destroy ", "...")
            stopForeground(true)
            stopSelf()

            stopService(Intent(this, IjkPlayerService::class.java))

        }
        // The system does not restart the service on its own after killing it.
        return START_NOT_STICKY
    }

    /**
     * Order matters: the position is saved while the player is still attached, pending messages
     * are dropped, and the listeners are removed so the player stops calling into this service.
     * Then the volume observer is unregistered, the window is removed if it was added, and focus
     * is abandoned.
     */
    override fun onDestroy() {
        this.savePlaybackPosition()
        handler?.removeCallbacksAndMessages(null)
        stateListener?.let { exoPlayer?.removeListener(it) }
        cueListener?.let { exoPlayer?.removeListener(it) }
        if (volumeObserver != null) {
            this@IjkPlayerService.applicationContext.contentResolver.unregisterContentObserver(
                volumeObserver!!
            )
            volumeObserver = null
        }
        super.onDestroy()
        Logger2.log("Status", "Destroyed!")
        if(windowAdded && rootLayout!=null && windowManager!=null){

            windowManager!!.removeView(rootLayout)
        }
        this.abandonAudioFocus()
    }

    /**
     * Creates the notification channel and a content intent that reopens the full-screen player at
     * the current item and position, then moves the service to the foreground with it.
     */
    private fun startForegroundNotification() {

        val NOTIFICATION_CHANNEL_ID = "Asd rocks player"
        val channelName = "Sample video floating player window"
        val chan = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        val service =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        var intent = Intent("ZX_VIDEO_PLAYER_ACTION_FILE_MANAGER")
        intent.putExtra("POS", currentIndex)
        intent.putExtra("COMMING_FROM_FLOATING", true)
        intent.putExtra("COMMING_FROM_PRIVATE", isPrivate)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Saved here so DURATION reflects the position at the time the notification is built.
        this.savePlaybackPosition()
        if (currentIndex != -1) {
            intent.putExtra("DURATION", seekPosition)
        }
        if (subtitleVideoIndex == currentIndex) {
            intent.putExtra("SUBTITLE_FILE_PATH", subtitlePath)
            intent.putExtra("SUBTITLE_VIDEO_INDEX", subtitleVideoIndex)
        }
        val pendingIntent:PendingIntent?
        pendingIntent = if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        else{
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
        notificationBuilder
            .setContentTitle("Sample video player")
            .setContentText("Playing video in floating window." )
        notificationBuilder.setSmallIcon(notificationIcon)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setOngoing(false)

        val notify = notificationBuilder.build()
        // Uses the notification id from BackgroundServiceControl, so a later call updates the same
        // notification.
        this.startForeground(BackgroundServiceControl.notificationId, notify)
    }

    /**
     * Replaced on every play-action start; the previous one is removed from the window first.
     */
    var rootLayout: LinearLayout? = null

    /**
     * Cleared only by minimize; dragging moves the window only while it is true.
     */
    var isExpanded = true

    var statusBarHeight = 0

    /**
     * screenWidth and screenHeight are recomputed in readIntentExtras, on the first layout pass
     * and after rotation; the height has the status bar subtracted.
     */
    var screenWidth = 0

    var screenHeight = 0

    private var baseHeight = 0

    /**
     * currentWidth and currentHeight are the current window size used to clamp drags and rotation;
     * the size toggle updates them.
     */
    var currentWidth = 0

    var currentHeight = 0

    private var lastSeekPosition = 0L

    private var floatingLayout:LinearLayout?=null

    /**
     * Stops progress ticks so they do not move the thumb while the user holds it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        this.isSeeking = true
        playerController?.isSeeking(true)
        handler?.removeMessages(2)
    }

    /**
     * Ends seeking, restarts the tick chain and seeks to the chosen point. A progress of 250 on a
     * 120000 ms video seeks to 250 * 120000 / 1000 = 30000 ms.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        this.isSeeking = false
        playerController?.isSeeking(false)
        handler?.sendEmptyMessage(2)
        // The progress value is an Int and the duration a Long, so the product is computed as a
        // Long.
        val newDurationMS = seekBar!!.progress * this.getPlayerDuration() / 1000
        if (this.playerReady) {
            playerController?.seekToPosition(newDurationMS)
        }
    }

    var playerController: Player2?=null
    var playerView: PlayerView?=null

    /**
     * A stored value of 0 means no color was chosen, so the default subtitle color is used.
     */
    private fun updateSubtitleColor() {
        val colorInt = Prefs.getInt("SUBTITLE_COLOR", 0)
        if (colorInt != 0) {
            val textColor = toaster.getColorOrDefault(colorInt)
            this.subtitleText?.setTextColor(textColor)
        } else {
            val textColor = toaster.getColorOrDefault(color.o)
            this.subtitleText?.setTextColor(textColor)
        }
    }

    /**
     * Takes the current player from PlayerHolder. Only an ExoPlayerImplement can be shown; any
     * other player hides the video and subtitle views and leaves playerReady false. In both cases
     * the drag listener is attached and the progress texts are refreshed.
     */
    private fun setupPlayer() {
        playerController = PlayerHolder.getCurrentPlayer()
        if (playerController is ExoPlayerImplement) {
            this.playerReady = true
            // Old listeners are removed from the previous player before it is replaced, so
            // repeated starts do not stack callbacks.
            stateListener?.let { this.exoPlayer?.removeListener(it) }
            cueListener?.let { this.exoPlayer?.removeListener(it) }
            this.exoPlayer = playerController?.getPlayer()

            stateListener = object : Player.Listener {
                override fun onPositionDiscontinuity(i: Int) {}
                override fun onLoadingChanged(b: Boolean) {}
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}


                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    super.onPlayerErrorChanged(error)
                    // For private playback the controller's user switch is set; otherwise the
                    // video and subtitles are hidden and playerReady is cleared, which turns later
                    // controls into no-ops.
                    if(isPrivate){
                        playerController?.setUserSwitch(true)
                    }else {
                        this@IjkPlayerService.playerView?.visibility = View.GONE
                        this@IjkPlayerService.subtitleText?.visibility = View.GONE
                        playerReady = false
                    }
                }
                override fun onPlayerError(error: PlaybackException) {}
                override fun onRepeatModeChanged(i: Int) {}
                override fun onShuffleModeEnabledChanged(z: Boolean) {}

                override fun onPlayerStateChanged(z: Boolean, i: Int) {
                    // When playback ends, only this service's index moves forward; in PLAY_ONCE at
                    // the end of the list playNext stops the service.
                    if (i == Player.STATE_ENDED) {
                        playNext()
                    }
                }
            }
            this.exoPlayer?.addListener(stateListener!!)
            playerView?.player = playerController?.getPlayer()
            playerView?.useController = false
            playerView?.visibility = View.VISIBLE
            this.subtitleText?.visibility = View.VISIBLE
            // Sends every cue change to updateOutput, which draws the subtitles in this window's
            // own text view.
            cueListener = object : Player.Listener { override fun onCues(cueGroup: CueGroup) = updateOutput(cueGroup.cues) }
            this.exoPlayer?.addListener(cueListener!!)
            // Playback starts as soon as the player is attached, without waiting for a click.
            playerController?.play()
            playerController?.setTitleView(titleText)

        } else {
            playerView?.visibility = View.GONE
            subtitleText?.visibility = View.GONE
            playerReady = false
        }
        updateSubtitleColor()
        playerView?.setOnTouchListener(dragTouchListener)
        rootContainer?.setOnTouchListener(dragTouchListener)
        rootLayout?.setOnTouchListener(dragTouchListener)
        refreshProgress()
    }


    private fun initWindowParams() {
        fullScreenParams =  LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The window wraps its content and uses the overlay type from onCreate; its x and y are
        // set after the first layout pass.
        windowParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, this.windowType, 0x40208, PixelFormat.TRANSLUCENT)
    }

    /**
     * Shows position and duration and moves the bar on a 0–1000 scale. For example, 30000 ms of
     * 120000 ms gives 250. A duration of zero or less leaves the bar alone but still updates both
     * texts. Returns the position so the tick can align to the next whole second.
     */
    private fun refreshProgress():Long {
        val position = this.getPlaybackPosition()
        val duration = this.getPlayerDuration()
        if (duration > 0) {
            val pos = 1000L * position / duration
            this.seekBar?.progress = pos.toInt()
        }
        this.durationText?.text = DurationFormatter.formatDuration(duration.toInt())
        this.positionText?.text = DurationFormatter.formatDuration(position.toInt())
        return position
    }


    /**
     * Returns 0 when the player is not ready or has no ExoPlayer. An IllegalStateException also
     * returns 0, and other failures are logged and leave the 0 default.
     */
    fun getPlaybackPosition(): Long {
        var position: Long = 0
        try {
            if(playerReady && playerController?.getPlayer() != null) {
                position = playerController?.getPlayer()!!.currentPosition
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            return 0
        } catch (ex: Exception) {
            Throwable("Player get duration function crashed", ex).logException()
        }

        return position
    }

    /**
     * Same guards and fallbacks as getPlaybackPosition, applied to the duration; the seek math
     * above depends on it.
     */
    fun getPlayerDuration(): Long {
        var duration: Long = 0
        try {
            if(playerController?.getPlayer() != null && playerReady) {
                duration = playerController?.getPlayer()!!.duration
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            return 0
        } catch (ex: Exception) {
            Throwable("Player get duration function crashed", ex).logException()
        }
        return duration
    }

    /**
     * Drags from the user only preview the target time in the texts; the seek itself happens in
     * onStopTrackingTouch. Programmatic changes from refreshProgress are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        val newDurationMS = progress * getPlayerDuration() / 1000
        val newPosition = DurationFormatter.formatTime(newDurationMS)
        val duration = DurationFormatter.formatTime(getPlayerDuration())
        this.positionText?.text = newPosition
        this.durationText?.text = duration
    }


    /**
     * A getter with side effects: each read looks up the views in the current rootLayout and
     * attaches listeners. It is read right after inflation and before setupPlayer, which needs
     * playerView, subtitleText and titleText.
     */
    private val weakVal: Unit
        get() {
            rootContainer = rootLayout?.findViewById(R.id.I1)
            controlsContainer = rootLayout?.findViewById(R.id.u0)
            miniControls = rootLayout?.findViewById(R.id.G0)
            titleBar = rootLayout?.findViewById(R.id.M1)
            titleText = titleBar?.findViewById(R.id.D1)
            subtitleText = rootLayout?.findViewById(R.id.S0)
            playerView = rootLayout?.findViewById(R.id.H0)
            closeButton = titleBar?.findViewById<View>(R.id.q0) as ImageView
            closeButton?.setOnClickListener(this)
            fullScreenIcon = titleBar?.findViewById(R.id.r0)
            fullScreenIcon?.setOnClickListener(this)
            // Initialize full screen controls container and its child views
            floatingLayout = rootLayout?.findViewById(R.id.N1)
            fullScreenControls = rootLayout?.findViewById(R.id.z0)
            seekBar = rootLayout?.findViewById(R.id.P)
            positionText = rootLayout?.findViewById(R.id.N)
            durationText = rootLayout?.findViewById(R.id.J)
            nextButton = rootLayout?.findViewById(R.id.L)
            previousButton = rootLayout?.findViewById(R.id.O)
            forwardButton = rootLayout?.findViewById(R.id.K)
            rewindButton = rootLayout?.findViewById(R.id.Q)
            playPauseIcon = rootLayout?.findViewById(R.id.M)
            nextButton?.setOnClickListener(this)
            previousButton?.setOnClickListener(this)
            forwardButton?.setOnClickListener(this)
            rewindButton?.setOnClickListener(this)
            playPauseIcon?.setOnClickListener(this)

            // Seek-bar events come back to this service's three SeekBar callbacks.
            seekBar?.setOnSeekBarChangeListener(this)
        }


    /**
     * Rebuilds the overlay for a new start. With no extras, the earlier playlist, index and
     * position are kept. The screen size is read without the status bar, any earlier window is
     * removed, and a fresh layout is inflated, bound and attached to the player. Then the window
     * is added and placed on its first layout, and audio focus is requested.
     */
    private fun readIntentExtras(intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            seekPosition = bundle.getLong("KEY_SEEK_POSITION")
            isPrivate = bundle.getBoolean("IS_PRIVATE", false)
            lastSeekPosition = seekPosition
            this.playlist = ExoPlayerDataHolder.getPlaylist()
            currentIndex = bundle.getInt("KEY_CURRENT_VIDEO_INDEX")
            subtitleVideoIndex = intent.getIntExtra("SUBTITLE_VIDEO_INDEX", -100)
            if(subtitleVideoIndex==currentIndex) {
                // The subtitle path is read only when it belongs to the starting video.
                subtitlePath = intent.getStringExtra("SUBTITLE_FILE_PATH")
            }
        }

        this.windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val display = windowManager!!.defaultDisplay
        val size = Point()
        display.getSize(size)
        this.statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        screenWidth = size.x
        screenHeight = size.y - this.statusBarHeight

        this.initWindowParams()


        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Removing the earlier view first keeps only one overlay on screen across repeated starts.
        if (windowAdded) {
            windowManager?.removeView(rootLayout)
            windowAdded = false
        }
        this.rootLayout = layoutInflater.inflate(R.layout.g, null, false) as LinearLayout
        // Evaluating the getter binds the views of the layout just inflated.
        this.weakVal


        this.setupPlayer()


        Logger2.log("Starting ", "Playlist!!!")

        // If adding the window fails the error is logged and the service stops itself.
        try {
            // Restores the music volume captured in onCreate before the window appears.
            this.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0)
            this.windowParams?.gravity = 51
            windowManager?.addView(rootLayout, this.windowParams)
            windowAdded = true
        } catch (e: Throwable) {
            Throwable("Floating Player Layout Issue", e).logException()
            stopFloatingService()
        }

        // Measure layout dimensions once the window has been laid out
        this.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val windowManager = this@IjkPlayerService.windowManager
                val defaultDisplayTest = windowManager?.defaultDisplay
                val sizeTest = Point()
                defaultDisplayTest?.getSize(sizeTest)
                statusBarHeight = DisplayUtils.getStatusBarHeight(this@IjkPlayerService)
                screenWidth = sizeTest.x
                screenHeight = sizeTest.y - statusBarHeight

                // The listener removes itself, so the placement runs once; later layout passes,
                // such as the size toggle, do not reset the position.
                rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // Set base dimensions at window open
                currentWidth = rootLayout!!.measuredWidth
                baseWidth = currentWidth
                currentHeight = rootLayout!!.measuredHeight
                baseHeight = currentHeight

                // Initial placement depends on the screen orientation
                if((screenWidth>screenHeight)){
                    windowParams?.x = screenWidth / 3
                    windowParams?.y = screenHeight - currentHeight
                }
                else {
                    windowParams?.x = screenWidth - currentWidth
                    windowParams?.y = screenHeight / 3
                }
                updateWindowLayout(this@IjkPlayerService.windowParams)
            }
        })

        fullScreenButton = rootLayout?.findViewById(R.id.I)
        muteIcon = rootLayout?.findViewById(R.id.K1)
        playPauseView = rootLayout?.findViewById(R.id.s0)

        muteIcon?.setOnClickListener(this)
        playPauseView?.setOnClickListener(this)
        playPauseView?.isActivated = true
        fullScreenButton?.setOnClickListener(this)

        // Saves the start rotation for onRotationChanged to compare against.
        this.rotation = display.rotation
        // Focus is requested only while the listener still exists, that is, before
        // abandonAudioFocus has cleared it.
        if(audioManager!=null && audioFocusListener!=null){
            audioManager!!.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

    }

    /**
     * Dispatches on the view id. Branches cover playback toggles, the NightMode toggle, the
     * full-screen hand-off, the size toggle, closing, playlist steps and 10-second skips.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.s0 -> {
                // Toggles from the player's live state instead of the icon, so the icon can never
                // invert the action.
                if (playerController?.isPlaying() == true) pausePlayback() else resumePlayback()
            }
            v.id == R.id.K1 -> {
                // Flips NightMode, persists it and retints the icon; the volume observer can later
                // switch it off when the volume rises.
                if (NightMode.enabled) {
                    this@IjkPlayerService.muteIcon?.setColorFilter(
                        ContextCompat.getColor(
                            this@IjkPlayerService.context!!,
                            color.o
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    NightMode.enabled = false
                    NightMode.persist(this@IjkPlayerService.context, false)
                } else {
                    this@IjkPlayerService.muteIcon?.setColorFilter(
                        ContextCompat.getColor(
                            this@IjkPlayerService.context!!,
                            color.k
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    NightMode.enabled = true
                    NightMode.persist(this@IjkPlayerService.context, true)
                }
            }
            v.id == R.id.I -> {
                try {
                    openFullScreen()
                } catch (e: Exception) {
                    Throwable("NEW TASK FLAG ISSUE",e).logException()
                    Toast.makeText(this.applicationContext, "This Button is not working in Device.", Toast.LENGTH_SHORT).show()
                }
            }
            v.id == R.id.r0 -> {
                    // The window counts as small when the content container's measured width
                    // equals baseWidth. For example, 400x225 grows to 600x337, since the sizes are
                    // truncated to Int.
                    if(this.rootContainer!=null && rootContainer!!.measuredWidth == this.baseWidth) {
                        try {
                            windowParams?.width = (baseWidth * 1.5).toInt()
                            windowParams?.height = (baseHeight * 1.5).toInt()
                            // The enlarged window is pulled back inside the screen; with
                            // screenWidth 1080, width 600 and x 700, x becomes 480.
                            if (windowParams!!.x + windowParams!!.width > screenWidth) {
                                windowParams!!.x = screenWidth - windowParams!!.width
                            }
                            if (windowParams!!.y + windowParams!!.height > screenHeight) {
                                windowParams!!.y = screenHeight - windowParams!!.height
                            }
                            updateWindowLayout(windowParams)
                            val animationLayoutParams = floatingLayout?.layoutParams
                            animationLayoutParams?.width = (baseWidth * 1.5).toInt()
                            animationLayoutParams?.height = (baseHeight * 1.5).toInt()
                            floatingLayout?.layoutParams = animationLayoutParams
                            val titleAnimationLayoutParams = titleBar?.layoutParams
                            titleAnimationLayoutParams?.width = (baseWidth * 1.5).toInt()
                            titleAnimationLayoutParams?.height = (baseHeight * 1.5).toInt()
                            titleBar?.layoutParams = titleAnimationLayoutParams
                            val parentLayoutParams = rootContainer?.layoutParams
                            parentLayoutParams?.width = (baseWidth * 1.5).toInt()
                            parentLayoutParams?.height = (baseHeight * 1.5).toInt()
                            rootContainer?.layoutParams = parentLayoutParams
                            // Only the width of the controls container is scaled; it stays aligned
                            // to the top of its parent.
                            val animationLayoutParams2 = controlsContainer?.layoutParams as RelativeLayout.LayoutParams?
                            animationLayoutParams2?.width = (baseWidth * 1.5).toInt()
                            animationLayoutParams2?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            controlsContainer?.layoutParams = animationLayoutParams2
                            isFullScreen = true
                            // Switching to the full control set also starts the progress ticks.
                            setFullScreenControls(true)

                            fullScreenIcon?.setImageResource(drawable.l)

                            updatePlayPauseIcon()
                        } catch (ignored: Exception) {
                            Throwable("Exception in Floating View",ignored).logException()
                        }
                    } else {
                        // Restores every resized view to the base size and returns to the mini
                        // controls, which stops the ticks.
                        windowParams?.width = baseWidth
                        windowParams?.height = baseHeight

                        updateWindowLayout(windowParams)
                        val animationLayoutParams = floatingLayout?.layoutParams
                        animationLayoutParams?.width = baseWidth
                        animationLayoutParams?.height = baseHeight
                        floatingLayout?.layoutParams = animationLayoutParams
                        val titleAnimationLayoutParams = titleBar?.layoutParams
                        titleAnimationLayoutParams?.width = baseWidth
                        titleAnimationLayoutParams?.height = baseHeight
                        titleBar?.layoutParams = titleAnimationLayoutParams
                        val parentLayoutParams = rootContainer?.layoutParams
                        parentLayoutParams?.width = baseWidth
                        parentLayoutParams?.height =  baseHeight
                        rootContainer?.layoutParams = parentLayoutParams
                        val animationLayoutParams2 = controlsContainer!!.layoutParams as RelativeLayout.LayoutParams
                        animationLayoutParams2.width = baseWidth
                        animationLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        controlsContainer?.layoutParams = animationLayoutParams2
                        isFullScreen = false
                        setFullScreenControls(false)
                        fullScreenIcon?.setImageResource(drawable.m)
                    }

                // Synced so drag clamping and rotation checks use the size just applied.
                this.currentWidth = windowParams!!.width
                this.currentHeight = windowParams!!.height
            }
            v.id == R.id.q0 -> {
                // Stops playback through the controller before shrinking the window and stopping
                // the service.
                playerController?.stopPlayback()
                dismissWindow(this)
            }
            // With a ready player, the controller is told to play the next item and this service's
            // index follows; without one, only the index moves. Either way the controls are then
            // hidden.
            v.id == R.id.L -> {
                if (this.playlist != null) {
                    if(playerReady) {
                        playerController?.setUserSwitch(true)
                        playerController?.playNext()
                        playNext()
                        updatePlayPauseIcon()
                    }
                    else{
                        moveToNextItem()
                    }
                    setControlsVisible(false)
                }
            }
            v.id == R.id.O -> {
                if (playlist != null) {
                    if(playerReady) {
                        playerController?.playPrevious()
                        playPrevious()
                        updatePlayPauseIcon()
                    }
                    else{
                        moveToPreviousItem()
                    }
                    setControlsVisible(false)
                }
            }
            v.id == R.id.K -> {
                if(playerReady) {
                    val exoPlayer = playerController?.getPlayer()
                    if(exoPlayer!=null) {
                        // Skips 10 seconds forward from the live position and refreshes the bar at
                        // once instead of waiting for the next tick.
                        val pos = exoPlayer.currentPosition + 10000
                        playerController?.seekToPosition(pos)
                        refreshProgress()
                    }
                }
            }
            v.id == R.id.Q -> {
                if(playerReady) {
                    val exoPlayer = playerController?.getPlayer()
                    if(exoPlayer!=null){
                        // Skipping back 10 seconds is clamped at 0, so from 4000 ms the result is
                        // 0, not -6000.
                        var pos = exoPlayer.currentPosition - 10000
                        if(pos<0) pos =0
                        playerController?.seekToPosition(pos)
                        refreshProgress()
                    }
                }
            }
            v.id == R.id.M -> {
                // Same toggle as the other play/pause control, driven by the player's live state.
                if (playerController?.isPlaying() == true) pausePlayback() else resumePlayback()
            }

        }
    }

    private fun dismissWindow(context: Context?){
        // Shrinks and hides the window first, then stops the service; onDestroy removes the
        // window.
        minimize()
        stopFloatingService()
    }

    private fun stopFloatingService(){
        // Removes the foreground notification and stops the service through both stopSelf and
        // stopService.
        stopForeground(true)
        stopSelf()

        stopService(Intent(this, IjkPlayerService::class.java))
    }


    /**
     * Both play/pause views follow the player's live state; one gets an image and the other an
     * activated flag.
     */
    private fun updatePlayPauseIcon() {
        if(playerController?.isPlaying()==true) {
            playPauseIcon?.setImageResource(drawable.q)
            playPauseView?.isActivated = true
        }
        else{
            playPauseIcon?.setImageResource(drawable.t)
            playPauseView?.isActivated = false
        }
    }



    /**
     * Swaps which control set is visible and records it for showActiveControls. The full set
     * starts the progress ticks and the mini set stops them, followed by one immediate progress
     * refresh.
     */
    fun setFullScreenControls(flag: Boolean) {
        if (flag) {
            miniControls?.visibility = View.GONE
            fullScreenControls?.visibility = View.VISIBLE
            this.fullControlsShown = true
            this.handler?.sendEmptyMessage(2)
        } else {
            fullScreenControls?.visibility = View.GONE
            this.fullControlsShown = false
            miniControls?.visibility = View.VISIBLE
            this.handler?.removeMessages(2)
        }
        this.refreshProgress()
    }

    // Shows or hides whichever control set (full or mini) is currently active
    fun showActiveControls(show: Boolean) {
        if (fullControlsShown) {
            if (show) {
                fullScreenControls?.visibility = View.VISIBLE
            } else {
                fullScreenControls?.visibility = View.GONE
            }
        } else if (show) {
            miniControls?.visibility = View.VISIBLE
        } else {
            miniControls?.visibility = View.GONE
        }
    }

    /**
     * Showing starts the ticks and schedules the 5-second auto-hide check. Hiding is refused while
     * seeking, so controlsShown stays true. The icon and progress are refreshed on every call,
     * even when nothing changed.
     */
    private fun setControlsVisible(show: Boolean) {
        if (controlsShown != show) {
            if (show) {
                showActiveControls(true)
                controlsContainer?.visibility = View.VISIBLE
                handler?.sendEmptyMessage(2)
                val message = handler?.obtainMessage(3)
                handler?.removeMessages(3)
                handler?.sendMessageDelayed(message!!, 5000)
                controlsShown = true
            } else if (!isSeeking) {
                showActiveControls(false)
                handler?.removeMessages(2)
                controlsContainer?.visibility = View.GONE
                controlsShown = false
            }
        }
        updatePlayPauseIcon()
        refreshProgress()
    }

    /**
     * Runs only when the rotation really changed. The screen size is recomputed with the status
     * bar height saved earlier, and the window is pulled back inside the screen. With screenWidth
     * 720 after rotation, currentWidth 400 and x 500, x becomes 320; the layout is pushed only if
     * a coordinate moved.
     */
    fun onRotationChanged() {
        val windowManager = this.windowManager
        if (windowManager != null) {
            val display = windowManager.defaultDisplay
            val currentRotation = display.rotation
            if (rotation != currentRotation) {
                rotation = currentRotation
                val display2 = windowManager.defaultDisplay
                val size = Point()
                display2.getSize(size)
                screenWidth = size.x
                screenHeight = size.y - statusBarHeight

                val params = rootLayout?.layoutParams as LayoutParams
                var updated = false
                if (params.x + currentWidth > screenWidth) {
                    params.x = screenWidth - currentWidth
                    updated = true
                }
                if (params.y + currentHeight> screenHeight) {
                    params.y = screenHeight - currentHeight
                    updated = true
                }
                if (updated) {
                    updateWindowLayout(params)
                }
            }
        }
    }

    /**
     * Does nothing while the params, layout or window manager are missing; failures such as a view
     * not attached to the window are logged instead of thrown.
     */
    private fun updateWindowLayout(layoutParams: LayoutParams?) {
        try {
            if (layoutParams != null && rootLayout != null && windowManager != null) {
                windowManager!!.updateViewLayout(rootLayout, layoutParams)

            }
        } catch (ex: Exception) {
           Throwable("Floating Player Layout Issue", ex).logException()
        }
    }

    /**
     * Clears the cue's position, position anchor and text alignment and flips its line. A
     * fractional line of 0.1 becomes 0.9; a line number of 2 becomes -3.
     */
    private fun adjustCuePosition(cue: Cue): Cue {
        val builder =
            cue.buildUpon().setPosition(-3.4028235E38f).setPositionAnchor(Int.MIN_VALUE).setTextAlignment(
                null
            )
        if (cue.lineType == 0) {
            builder.setLine(1.0f - cue.line, Cue.LINE_TYPE_FRACTION)
        } else {
            builder.setLine(-cue.line - 1.0f, Cue.LINE_TYPE_NUMBER)
        }
        // Start and end line anchors are swapped; any other anchor is kept.
        when (cue.lineAnchor) {
            Cue.ANCHOR_TYPE_END -> {
                builder.setLineAnchor(Cue.ANCHOR_TYPE_START)
            }
            Cue.ANCHOR_TYPE_START -> builder.setLineAnchor(Cue.ANCHOR_TYPE_END)
        }
        return builder.build()
    }

    /**
     * When the DEFAULT_SUBTITLE preference is on, this text view stays hidden. Otherwise it is
     * shown only while there are cues, and each cue's text overwrites the previous one, so the
     * last cue in the list is displayed.
     */
    override fun updateOutput(cues: List<Cue>) {
        if (!Prefs.getBoolean(this.applicationContext, "DEFAULT_SUBTITLE", false)) {
            val cueGroupSize = cues.size
            if (cueGroupSize == 0) {
                this.subtitleText?.visibility = View.GONE
            } else {
                this.subtitleText?.visibility = View.VISIBLE
            }
            for (index in 0 until cueGroupSize) {
                var cue = cues[index]
                // Only cues whose verticalType differs from Int.MIN_VALUE have their position
                // adjusted.
                if (cue.verticalType != Int.MIN_VALUE) {
                    cue = this.adjustCuePosition(cue)
                }

                subtitleText?.text = cue.text
            }
            subtitleText?.invalidate()
        } else {
            subtitleText?.visibility = View.GONE
        }
    }


}
