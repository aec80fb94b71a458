/*
 * On back press, enters picture-in-picture when showPip is set and finishes the activity
 * otherwise. Before entering, it pauses playback if casting or plays it when play is true, then
 * hides the controller and queue and runs onPlayerStopped. Afterwards it registers the activity
 * and logs a pip_event with source.
 */
package com.example.common_player.activity

import android.view.View
import com.example.common_player.ExoPlayerImplement
import com.ixrovel.themelibrary.AnalyticsHelper2
import java.lang.ref.WeakReference

/**
 * Enters picture-in-picture mode on back press, otherwise finishes the activity.
 */
class PipWindowBackTask(
    private val showPip: Boolean,
    private val activity: CommonPlayerMainActivity,
    private val play: Boolean,
    private val source: String
) {
    fun run() {
        if (showPip) {
            if (CommonPlayerMainActivity.isCastConnected(activity)) {
                activity.getPlayerControl()?.pause()
            } else {
                if (play) {
                    activity.getPlayerControl()?.play()
                }
            }
            activity.setControllerVisibility(View.GONE)
            activity.binding.queueViewModel()?.queueCount?.set(4)
            activity.controllerViewModel?.hideControls()
            // The safe cast leaves player null for other player types, which skips only the
            // snackbar dismissal.
            val player = activity.getPlayerControl() as? ExoPlayerImplement
            player?.dismissSnackbar()
            CommonPlayerMainActivity.onPlayerStopped(activity)

            activity.enterPipMode()

            // Because the reference is weak, this registration alone does not keep the activity
            // reachable.
            CommonPlayerMainActivity.addPipReference(WeakReference(activity))

            AnalyticsHelper2.trackEventSafely(
                activity,
                "pip_event",
                arrayOf("type", "source"), arrayOf("pip", source)
            )
        } else {
            activity.finish()
        }
    }
}
