/*
 * Switches the activity to a newly chosen video filter and records the choice in videoSource. When
 * the previous filter was NONE, it saves the current position on the playing video, stops playback
 * and replays the same index. Otherwise it runs onStopAction instead.
 */
package com.example.common_player.activity

import com.velvodor.fenster.VideoFilter

/**
 * Applies a newly selected video filter.
 */
class FilterChangeTask(
    private val activity: CommonPlayerMainActivity,
    private val filter: VideoFilter,
    private val position: Int
) {
    fun run() {
        // Any Throwable is swallowed, so a failure partway leaves videoFilter changed and skips
        // the remaining steps.
        try {
            val oldFilter = activity.videoFilter
            activity.videoFilter = filter
            if (oldFilter === VideoFilter.NONE) {
                // default filter
                val currentPlaying = activity.videoList[activity.currentVideoIndex]
                currentPlaying.lastPlayedDuration = activity.controllerViewModel?.getCurrentPosition()
                activity.getPlayerControl()?.stopPlayback()
                activity.playIndex(activity.currentVideoIndex, true)
            } else {
                CommonPlayerMainActivity.onStopAction(activity)
            }
            activity.updateFilterIcon()
            activity.videoSource?.select(filter, position)
        } catch (_: Throwable) {
        }
    }
}
