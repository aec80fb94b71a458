/*
 * Checks that the activity is alive, then reattaches the given ExoPlayer to the player view. The
 * seek and autoplay setting apply only when a media item is present. Exceptions are swallowed.
 */
package com.example.common_player.activity

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.helpers.AppHelper

/**
 * Re-attaches player and restores playback position.
 */
internal fun CommonPlayerMainActivity.restorePlayerAfterConfiguration(
    currentMediaItem: MediaItem?,
    player: ExoPlayer,
    playbackPosition: Long,
    autoPlay: Boolean
) {
    try {
        if (!AppHelper.isActivityAlive(this)) return
        if (currentMediaItem != null) {
            player.apply {
                seekTo(playbackPosition)
                playWhenReady = autoPlay
            }
        }
        // The view gets the player back even when there is no media item.
        binding.playerView.setPlayer(player)
    } catch (_: Exception) {
    }
}
