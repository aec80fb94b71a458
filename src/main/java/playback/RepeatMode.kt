package playback

import androidx.media3.common.Player

/**
 * Values stored under REPEAT_MODE. The first three are the player's own repeat modes; SHUFFLE is
 * handled by the app picking the next index.
 */
object RepeatMode {
    const val PLAY_ONCE = Player.REPEAT_MODE_OFF
    const val REPEAT_ONE = Player.REPEAT_MODE_ONE
    const val REPEAT_ALL = Player.REPEAT_MODE_ALL
    const val SHUFFLE = 3
}
