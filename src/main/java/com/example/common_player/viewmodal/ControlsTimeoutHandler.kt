/*
 * Drives two self-rescheduling timers for a ControllerViewModel on the given looper: what 1 hides
 * the controls once playing, else retries in 2.5 s; what 2 refreshes seek progress and repeats
 * each second while playing and not seeking.
 */
package com.example.common_player.viewmodal

import android.os.Handler
import android.os.Looper
import android.os.Message

class ControlsTimeoutHandler(
    private val model: ControllerViewModel,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val isPlaying = model.playerReady.get() && model.exoPlayer?.playWhenReady == true

        when (msg.what) {
            // Hide the controls once playing, otherwise check again later
            1 ->{

                if (isPlaying) model.hideControls()
                else {
                    val dismiss = obtainMessage(1)
                    // Drops any pending 1 so only one dismiss stays queued.
                    removeMessages(1)
                    sendMessageDelayed(dismiss, 2500L)
                }

            }
            // Refresh the seek progress every second while playing
            2 -> {
                model.updateSeekProgress(false)
                if (!model.userSeeking && isPlaying) {
                    sendMessageDelayed(obtainMessage(2), 1000L)
                }
            }
        }
    }
}
