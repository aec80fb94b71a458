package com.example.common_player

import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.snackbar.Snackbar
import player.Player2
import java.io.File

/**
 * [Player2] over a media3 ExoPlayer. The title view, when set, follows the playing item.
 */
class ExoPlayerImplement(private val exoPlayer: ExoPlayer) : Player2 {
    private var titleView: TextView? = null
    private var snackbar: Snackbar? = null
    var seeking = false
        private set
    var userSwitch = false
        private set

    private val titleListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            updateTitle(mediaItem)
        }
    }

    init {
        exoPlayer.addListener(titleListener)
    }

    override fun getPlayer(): ExoPlayer = exoPlayer

    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    override fun play() {
        if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun seekToPosition(positionMs: Long) {
        val duration = exoPlayer.duration
        val target = if (duration != C.TIME_UNSET && duration > 0) {
            positionMs.coerceIn(0L, duration)
        } else {
            positionMs.coerceAtLeast(0L)
        }
        exoPlayer.seekTo(target)
    }

    override fun isSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    override fun setUserSwitch(userSwitch: Boolean) {
        this.userSwitch = userSwitch
    }

    override fun playNext() {
        if (exoPlayer.hasNextMediaItem()) {
            exoPlayer.seekToNextMediaItem()
            exoPlayer.play()
        }
    }

    override fun playPrevious() {
        if (exoPlayer.hasPreviousMediaItem()) {
            exoPlayer.seekToPreviousMediaItem()
            exoPlayer.play()
        }
    }

    override fun stopPlayback() {
        exoPlayer.stop()
    }

    override fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
        updateTitle(exoPlayer.currentMediaItem)
    }

    fun showSnackbar(anchor: View, message: CharSequence) {
        snackbar?.dismiss()
        snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).also { it.show() }
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    private fun updateTitle(mediaItem: MediaItem?) {
        val view = titleView ?: return
        val title = mediaItem?.mediaMetadata?.title
            ?: mediaItem?.localConfiguration?.uri?.lastPathSegment?.let { File(it).name }
        view.text = title ?: ""
    }
}
