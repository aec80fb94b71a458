/*
 * Lists the playback operations a player screen's controller can ask of the object that holds the
 * player. They fall into transport, seeking, A-B repeat, scaling and layout, visibility and
 * orientation, playlist steps, picture-in-picture and background play.
 */
package controller

import android.graphics.Matrix
import androidx.media3.exoplayer.ExoPlayer

/**
 * Playback side of the player screen, driven by the controller view model.
 */
interface PlayerControl {
    /**
     * May return null, so callers must check the player before using it.
     */
    fun getPlayer(): ExoPlayer?
    fun isPlaying(): Boolean
    fun play()
    fun pause()
    fun stop()
    fun seekTo(positionMs: Long)
    fun seekToProgress(progress: Int)
    fun seekPreview(positionMs: Long)
    fun seekForward(stepMs: Long)
    fun seekBackward(stepMs: Long)
    fun stopProgress()
    fun setAbRepeat(startMs: Long, endMs: Long)
    fun resetAbRepeat()
    fun setScaleMode(resizeMode: Int)
    fun setControlsVisibility(visibility: Int)
    fun setVisibility(visibility: Int)
    fun setOrientation(orientation: Int)
    fun reloadLayout()
    fun applyTransform(matrix: Matrix)
    fun playNextItem(fromPlayPause: Boolean): Boolean
    fun playPreviousItem(): Boolean
    fun enterPip()
    fun startBackgroundPlay()
}
