package com.example.common_player.activity

import android.os.Bundle
import com.velvodor.fenster.VideoFilter

/**
 * Resets the video filter if needed and then starts or restores playback.
 */
class OnCreateTask(
    private val activity: CommonPlayerMainActivity,
    private val savedState: Bundle?
) {
    fun run() {
        // Clear an active filter when there is no config or its decoder flag is off
        if (activity.videoFilter !== VideoFilter.NONE) {
            val config = activity.commonPlayerConfig
            if (config == null || !config.useDefaultDecoder) {
                activity.videoFilter = VideoFilter.NONE
                activity.updateFilterIcon()
            }
        }

        // Without a video source the player stays hidden and ads are shown; otherwise state is
        // restored from the bundle, which is null on a fresh start.
        if (!activity.hasVideoSource()) {
            CommonPlayerMainActivity.applyStateChange(
                activity,
                playerShown = false,
                showAds = true
            )
        } else {
            CommonPlayerMainActivity.restoreInstanceState(activity, savedState)
        }
    }
}
