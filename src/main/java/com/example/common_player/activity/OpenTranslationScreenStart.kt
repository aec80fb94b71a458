/*
 * Starts playback by delegating straight to onStartPlayback, with no other steps.
 */
package com.example.common_player.activity

internal fun CommonPlayerMainActivity.openTranslationScreenStart() {
    onStartPlayback()
}
