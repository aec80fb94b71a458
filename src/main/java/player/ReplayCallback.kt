package player

import android.view.View

/**
 * Host of the replay / up-next screen shown when a video ends.
 */
interface ReplayCallback {
    fun playNext()
    fun closePlayer()
    fun replay()
    fun getPlayerView(): View?
}
