package com.example.common_player.floating

import androidx.media3.common.text.Cue

/**
 * Receives every change of the subtitle cues on screen, so a view other than the player's own
 * subtitle view can draw them.
 */
interface SubtitleUpdateListener {
    fun updateOutput(cues: List<Cue>)
}
