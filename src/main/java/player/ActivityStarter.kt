/*
 * Opens CommonPlayerMainActivity at a playlist position and seek offset from any Context. Every
 * public entry, including the top-level startVideoPlayer, goes through start with the same two
 * extras.
 */
package player

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.common_player.activity.CommonPlayerMainActivity

object ActivityStarter {

    const val EXTRA_POSITION = "pos"
    const val EXTRA_SEEK = "CURRENTDURATION"

    /**
     * A requestCode of zero or more asks for a result, but only when context is an Activity. From
     * any other context the request code is ignored and FLAG_ACTIVITY_NEW_TASK is added, since a
     * non-activity context can only start an activity in a new task.
     */
    fun start(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) {
        val intent = Intent(context, CommonPlayerMainActivity::class.java)
            .putExtra(EXTRA_POSITION, position)
            .putExtra(EXTRA_SEEK, seekTo)
        if (context is Activity) {
            if (requestCode >= 0) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun openPlayer(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) =
        start(context, seekTo, position, requestCode)

    fun startVideoPlayer(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) =
        start(context, seekTo, position, requestCode)

    fun startPlayerActivity(context: Context, seekTo: Long, position: Int, requestCode: Int = -1) =
        start(context, seekTo, position, requestCode)
}

/**
 * This variant takes no request code, so it never asks for a result.
 */
fun startVideoPlayer(context: Context, seekTo: Long, position: Int) =
    ActivityStarter.start(context, seekTo, position)
