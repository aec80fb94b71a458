/*
 * Plays the given paths with one MediaPlayer at a time, which playAt replaces on every track
 * change. A bound client gets the service through LocalBinder and receives its events through the
 * BackgroundPlayListener it registers. When a track finishes, the next one starts; after the last
 * one, the listener is told of a pause. isServiceRunning is set by any non-stop start command and
 * cleared on stop or destroy.
 */
package com.example.common_player.backgroundservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.velvodor.fenster.model.VideoFileInfo
import playback.BackgroundPlayListener
import java.io.File

/**
 * Keeps playing the audio of a video list after the player screen is left. The list comes as file
 * paths in the start intent; "action_stop" ends playback and the service.
 */
class CommonBackgroundPlayService : Service() {

    /**
     * Gives a client in the same process the service instance, so it can call the public methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        val service: CommonBackgroundPlayService get() = this@CommonBackgroundPlayService
    }

    private val binder = LocalBinder()
    private var player: MediaPlayer? = null
    private var listener: BackgroundPlayListener? = null
    private val playlist = ArrayList<VideoFileInfo>()
    /**
     * Set only by playAt, before loading, so it points at the chosen item even when that item
     * failed to load.
     */
    private var currentIndex = 0
    private var fromPrivate = false

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Stop is handled first and returns early, because stopPlayback already removes the
        // notification and ends the service.
        if (intent?.action == ACTION_STOP) {
            stopPlayback()
            return START_NOT_STICKY
        }
        isServiceRunning = true
        val paths = intent?.getStringArrayListExtra(EXTRA_PATHS)
        // With no paths, the current playlist and player keep going, and only the notification is
        // posted again.
        if (!paths.isNullOrEmpty()) {
            playlist.clear()
            paths.forEach { path ->
                playlist.add(VideoFileInfo().also {
                    it.file_path = path
                    it.file_name = File(path).name
                })
            }
            fromPrivate = intent.getBooleanExtra(EXTRA_FROM_PRIVATE, false)
            // The index is clamped: with 3 paths, 7 becomes 2 and -1 becomes 0.
            playAt(intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, playlist.size - 1), intent.getLongExtra(EXTRA_SEEK, 0L))
        }
        // This runs after playAt, so the notification title uses the newly chosen file name.
        startInForeground()
        return START_NOT_STICKY
    }

    fun setListener(listener: BackgroundPlayListener?) {
        this.listener = listener
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun pausePlayback() {
        // The listener is told of the pause even when nothing was playing.
        player?.takeIf { it.isPlaying }?.pause()
        listener?.onPauseVideo()
    }

    fun resumePlayback() {
        player?.start()
        listener?.onPlayVideo()
    }

    fun playNext() {
        // At the last item this does nothing, as playPrevious does at the first.
        if (currentIndex + 1 < playlist.size) playAt(currentIndex + 1, 0L)
    }

    fun playPrevious() {
        if (currentIndex > 0) playAt(currentIndex - 1, 0L)
    }

    fun getCurrentVideo(): VideoFileInfo? = playlist.getOrNull(currentIndex)

    fun getCurrentIndex(): Int = currentIndex

    /**
     * Position in milliseconds, or 0 when there is no player.
     */
    fun getCurrentDuration(): Long = (player?.currentPosition ?: 0).toLong()

    fun isFromPrivate(): Boolean = fromPrivate

    private fun playAt(index: Int, seekTo: Long) {
        // An out-of-range index leaves all state unchanged.
        val item = playlist.getOrNull(index) ?: return
        currentIndex = index
        // The old player is released before a new one is made, so at most one exists.
        player?.release()
        val mp = MediaPlayer()
        player = try {
            mp.apply {
                setDataSource(item.file_path)
                setOnCompletionListener {
                    if (currentIndex + 1 < playlist.size) playNext() else listener?.onPauseVideo()
                }
                // prepare is synchronous and blocks the calling thread until the source is ready.
                prepare()
                if (seekTo > 0) seekTo(seekTo.toInt())
                start()
            }
        } catch (e: Exception) {
            // On any setup failure, the new player is released and player stays null, so the
            // listener gets onVideoChanged but not onPlayVideo.
            mp.release()
            null
        }
        // The flag is true for the last item, e.g. index 2 of 3.
        listener?.onVideoChanged(item, index == playlist.size - 1)
        if (player != null) listener?.onPlayVideo()
    }

    private fun stopPlayback() {
        player?.release()
        player = null
        playlist.clear()
        isServiceRunning = false
        listener?.onDestroyBackgroundService()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun startInForeground() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26; creating one with an existing id does not
            // duplicate it.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Background play", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(getCurrentVideo()?.file_name ?: "Playing in background")
            .setOngoing(true)
            .build()
        // The notification id comes from BackgroundServiceControl.
        startForeground(BackgroundServiceControl.notificationId, notification)
    }

    override fun onDestroy() {
        player?.release()
        player = null
        isServiceRunning = false
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "action_stop"
        const val EXTRA_PATHS = "video_paths"
        const val EXTRA_INDEX = "position"
        const val EXTRA_SEEK = "seek_position"
        const val EXTRA_FROM_PRIVATE = "from_private"
        private const val CHANNEL_ID = "common_background_play"

        /**
         * JvmStatic exposes the accessor as a static method to Java callers.
         */
        @JvmStatic
        var isServiceRunning: Boolean = false
    }
}
