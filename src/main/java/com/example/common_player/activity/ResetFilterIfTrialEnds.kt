/*
 * A positive track index is stored as lastPosition and triggers onTrackChanged. Otherwise an
 * active video filter is reset to NONE.
 */
package com.example.common_player.activity

import com.velvodor.fenster.VideoFilter

internal fun CommonPlayerMainActivity.resetFilterIfTrialEnds(selectedTrackIndex: Long) {
    if (selectedTrackIndex > 0) {
        lastPosition = selectedTrackIndex
        onTrackChanged()
    } else if (videoFilter != VideoFilter.NONE) {
        onFilterChanged(VideoFilter.NONE, 0)
    }
}
