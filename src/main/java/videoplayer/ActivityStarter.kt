/*
 * Two entry points that do the same thing: each passes its four arguments to
 * player.ActivityStarter.start, with requestCode defaulting to -1.
 */
package videoplayer

import android.content.Context

object ActivityStarter {

    fun openPlayer(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) =
        player.ActivityStarter.start(context, seekTo, position, requestCode)

    fun startVideoPlayer(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) =
        player.ActivityStarter.start(context, seekTo, position, requestCode)
}
