package com.example.common_player.activity

// Runs when the timer fires.
internal fun CommonPlayerMainActivity.onTimerElapsed() {
    // Timer expiry is handled exactly like playback reaching its end.
    onPlaybackEnded()
}
