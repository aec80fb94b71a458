/*
 * Enters picture-in-picture when showPip is set and opens the PiP settings otherwise. The entry
 * steps match PipWindowBackTask's, without its cast and play checks: hide the controller and
 * queue, dismiss any snackbar, run onPlayerStopped, enter PiP, register a weak activity reference
 * and log pip_event with source.
 */
package com.example.common_player.activity

import android.view.View
import com.example.common_player.ExoPlayerImplement
import com.ixrovel.themelibrary.AnalyticsHelper2
import java.lang.ref.WeakReference

/**
 * Enters picture-in-picture mode, otherwise opens the PiP settings.
 */
class PipWindowTask(
    private val showPip: Boolean,
    private val activity: CommonPlayerMainActivity,
    private val source: String
) {
    fun run() {
        if (showPip) {
            activity.setControllerVisibility(View.GONE)
            activity.binding.queueViewModel()?.queueCount?.set(4)
            activity.controllerViewModel?.hideControls()
            // For a player that is not an ExoPlayerImplement, only the snackbar dismissal is
            // skipped.
            val player = activity.getPlayerControl() as? ExoPlayerImplement
            player?.dismissSnackbar()
            CommonPlayerMainActivity.onPlayerStopped(activity)

            activity.enterPipMode()

            CommonPlayerMainActivity.addPipReference(WeakReference(activity))

            AnalyticsHelper2.trackEventSafely(
                activity,
                "pip_event",
                arrayOf("type", "source"), arrayOf("pip", source)
            )
        } else {
            activity.openPipSettings()
        }
    }
}
