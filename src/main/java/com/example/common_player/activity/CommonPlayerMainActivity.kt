package com.example.common_player.activity

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import holder.PlayerHolder
import player.Player2
import com.example.common_player.ExoPlayerImplement
import com.example.common_player.backgroundservice.BackgroundServiceControl
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.RoomHistoryDataRepo
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File

class CommonPlayerMainActivity : AppCompatActivity() {

    var videoList: ArrayList<VideoFileInfo> = ArrayList()
    var currentVideoIndex: Int = 0
    var lastPosition: Long = 0L
    var savedPosition: Long = 0L
    var subtitlePath: String? = null
    var exoPlayer: ExoPlayer? = null
        private set
    var playerView: PlayerView? = null
        private set
    var isLocked: Boolean = false
    private var resizeModeIndex = 0
    private var playerControl: Player2? = null

    fun getPlayerControl(): Player2? = playerControl

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val index = exoPlayer?.currentMediaItemIndex ?: return
            if (index in videoList.indices && index != currentVideoIndex) {
                saveHistory()
                currentVideoIndex = index
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED && !hasNext()) onPlaybackEnded()
        }

        override fun onPlayerError(error: PlaybackException) {
            if (hasNext()) playNext() else closePlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (intent.getBooleanExtra(EXTRA_FROM_BACKGROUND, false)) BackgroundServiceControl.stopBackgroundService(this)
        val view = layoutInflater.inflate(com.example.common_player.R.layout.common_player_main, null) as PlayerView
        playerView = view
        setContentView(view)

        ExoPlayerDataHolder.getPlaylist()?.let { videoList = ArrayList(it) }
        currentVideoIndex = savedInstanceState?.getInt(STATE_INDEX)
            ?: intent.getIntExtra(EXTRA_POSITION, intent.getIntExtra(EXTRA_BACKGROUND_POSITION, 0))
        lastPosition = savedInstanceState?.getLong(STATE_POSITION) ?: intent.getLongExtra(EXTRA_SEEK, 0L)
        if (videoList.isEmpty()) {
            intent.data?.let { uri ->
                videoList.add(VideoFileInfo().apply {
                    file_path = uri.toString()
                    file_name = uri.lastPathSegment
                })
            }
        }
        if (videoList.isEmpty()) {
            finish()
            return
        }
        currentVideoIndex = currentVideoIndex.coerceIn(0, videoList.size - 1)
        initializePlayer()
    }

    fun hasVideoSource(): Boolean = videoList.isNotEmpty()

    fun currentVideo(): VideoFileInfo? = videoList.getOrNull(currentVideoIndex)

    private fun initializePlayer() {
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        playerView?.player = player
        player.addListener(playerListener)
        playerControl = ExoPlayerImplement(player).also { PlayerHolder.setCurrentPlayer(it) }
        player.setMediaItems(videoList.map { toMediaItem(it) }, currentVideoIndex, lastPosition.coerceAtLeast(0L))
        player.prepare()
        player.playWhenReady = true
    }

    private fun toMediaItem(info: VideoFileInfo): MediaItem {
        val path = info.file_path ?: ""
        val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
        return MediaItem.Builder()
            .setUri(uri)
            .setMediaId(path)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(info.file_name ?: File(path).name).build())
            .build()
    }

    fun hasNext(): Boolean = currentVideoIndex + 1 < videoList.size

    fun playNext() {
        if (hasNext()) playIndex(currentVideoIndex + 1)
    }

    fun playPrevious() {
        if (currentVideoIndex > 0) playIndex(currentVideoIndex - 1)
    }

    fun playIndex(index: Int) {
        val player = exoPlayer ?: return
        if (index !in videoList.indices) return
        saveHistory()
        currentVideoIndex = index
        lastPosition = 0L
        player.seekTo(index, 0L)
        player.playWhenReady = true
    }

    fun onStartPlayback() {
        val player = exoPlayer ?: return
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun onDismissCallback() {
        onStartPlayback()
    }

    fun onPlaybackEnded() {
        exoPlayer?.pause()
        lastPosition = 0L
        closePlayer()
    }

    fun togglePlayPause() {
        val player = exoPlayer ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    fun seekBy(deltaMs: Long) {
        val player = exoPlayer ?: return
        val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
        player.seekTo((player.currentPosition + deltaMs).coerceIn(0L, duration))
    }

    fun setSpeed(speed: Float) {
        exoPlayer?.playbackParameters = PlaybackParameters(speed)
    }

    fun cycleAspectRatio(): Int {
        resizeModeIndex = (resizeModeIndex + 1) % RESIZE_MODES.size
        playerView?.resizeMode = RESIZE_MODES[resizeModeIndex]
        return RESIZE_MODES[resizeModeIndex]
    }

    fun setLockedState(locked: Boolean) {
        isLocked = locked
        playerView?.useController = !locked
        if (locked) playerView?.hideController()
    }

    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            val format = exoPlayer?.videoFormat
            val ratio = if (format != null && format.width > 0 && format.height > 0) {
                Rational(format.width, format.height)
            } else {
                Rational(16, 9)
            }
            runCatching { enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(ratio).build()) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerView?.useController = !isInPictureInPictureMode && !isLocked
    }

    private fun saveHistory() {
        val player = exoPlayer ?: return
        val info = videoList.getOrNull(currentVideoIndex) ?: return
        val position = if (player.playbackState == Player.STATE_ENDED) 0L else player.currentPosition
        info.lastPlayedDuration = position
        if (player.duration > 0) {
            info.fileInfo = (info.fileInfo ?: VideoFileInfo.FileInfo()).also { it.duration = player.duration }
        }
        val path = info.file_path ?: return
        if (info.createdTime == 0L && !path.contains("://")) info.createdTime = File(path).lastModified()
        RoomHistoryDataRepo.saveVideoInHistoryData(applicationContext, info, path.startsWith("http"), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX, currentVideoIndex)
        outState.putLong(STATE_POSITION, exoPlayer?.currentPosition ?: lastPosition)
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.let { lastPosition = it.currentPosition }
        saveHistory()
        if (!isInPictureInPictureModeCompat()) exoPlayer?.pause()
    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing && !isChangingConfigurations && !isInPictureInPictureModeCompat() && NewIntentTask(this).run()) startBackgroundPlay()
    }

    fun startBackgroundPlay() {
        val player = exoPlayer ?: return
        val paths = ArrayList(videoList.mapNotNull { it.file_path })
        if (paths.isEmpty()) return
        saveHistory()
        val service = Intent(this, CommonBackgroundPlayService::class.java)
            .putStringArrayListExtra(CommonBackgroundPlayService.EXTRA_PATHS, paths)
            .putExtra(CommonBackgroundPlayService.EXTRA_INDEX, currentVideoIndex)
            .putExtra(CommonBackgroundPlayService.EXTRA_SEEK, player.currentPosition)
            .putExtra(CommonBackgroundPlayService.EXTRA_FROM_PRIVATE, intent.getBooleanExtra(EXTRA_FROM_PRIVATE, false))
        ContextCompat.startForegroundService(this, service)
        player.pause()
    }

    private fun isInPictureInPictureModeCompat(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode

    fun closePlayer() {
        saveHistory()
        finish()
    }

    override fun onDestroy() {
        playerControl?.let { PlayerHolder.clear(it) }
        playerControl = null
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
        playerView?.player = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_POSITION = "pos"
        const val EXTRA_SEEK = "CURRENTDURATION"
        const val EXTRA_BACKGROUND_POSITION = "CURRENTPOSTION"
        const val EXTRA_FROM_BACKGROUND = "COMMING_FROM"
        const val EXTRA_FROM_PRIVATE = "COMMING_FROM_PRIVATE"
        private const val STATE_INDEX = "state_index"
        private const val STATE_POSITION = "state_position"
        private val RESIZE_MODES = intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )
    }
}
