package com.example.common_player.activity

/**
 * Detaches the player surface safely.
 */
internal fun CommonPlayerMainActivity.clearPlayerAfterConfiguration() {
    try {
        // Passing null unbinds the view from the player. Failures are ignored.
        binding.playerView.setPlayer(null)
    } catch (_: Exception) {
    }
}
