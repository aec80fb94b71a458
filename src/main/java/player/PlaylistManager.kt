/*
 * Keeps a position into a list of paths or URIs and loads only the item at that position into the
 * player, replacing what it held. next and previous move by one and stop at the ends. setPosition
 * moves without loading anything.
 */
package player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * Walks [videoList] on [player], one item at a time, starting at [startPosition].
 */
class PlaylistManager(
    private val player: ExoPlayer,
    private val videoList: ArrayList<String>,
    startPosition: Int,
    private val context: Context
) {
    /**
     * The start position is clamped like the setter's range. An empty list starts at 0, which
     * playCurrent then skips.
     */
    private var position = startPosition.coerceIn(0, (videoList.size - 1).coerceAtLeast(0))

    fun getPosition(): Int = position

    fun setPosition(position: Int) {
        if (position in videoList.indices) this.position = position
    }

    fun getVideoList(): ArrayList<String> = videoList

    fun playCurrent() {
        if (position !in videoList.indices) return
        player.setMediaItem(MediaItem.fromUri(toUri(videoList[position])))
        player.prepare()
        player.playWhenReady = true
    }

    fun seekTo(positionMs: Long) {
        // An empty player first gets the current item so the seek has something to apply to.
        // Negative offsets become 0.
        if (player.mediaItemCount == 0) playCurrent()
        player.seekTo(positionMs.coerceAtLeast(0L))
    }

    fun next() {
        if (position + 1 < videoList.size) {
            position++
            playCurrent()
        }
    }

    fun previous() {
        if (position > 0) {
            position--
            playCurrent()
        }
    }

    /**
     * Strings containing a scheme separator are parsed as URIs, and anything else is treated as a
     * file path. For example, /sdcard/a.mp4 becomes a file URI.
     */
    private fun toUri(path: String): Uri =
        if (path.contains("://")) Uri.parse(path) else Uri.fromFile(java.io.File(path))
}
