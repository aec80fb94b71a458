package player

import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer

/**
 * The player the app is currently driving, as seen by the floating window and the controllers.
 */
interface Player2 {
    fun getPlayer(): ExoPlayer?
    fun isPlaying(): Boolean
    fun play()
    fun pause()
    fun seekToPosition(positionMs: Long)
    fun isSeeking(seeking: Boolean)
    fun setUserSwitch(userSwitch: Boolean)
    fun playNext()
    fun playPrevious()
    fun stopPlayback()
    fun setTitleView(titleView: TextView?)
}
