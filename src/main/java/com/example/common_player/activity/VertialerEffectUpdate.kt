/*
 * Applies a virtualizer effect to an audio session, creating it once and reusing it after that,
 * keeping the strength in range and swallowing any failure.
 */
package com.example.common_player.activity

import android.media.audiofx.Virtualizer

internal suspend fun CommonPlayerMainActivity.vertialerEffectUpdate(audioSessionId: Int, strength: Int) {
    try {
        // attach Virtualizer to current audio session
        if (virtualizer == null) {
            virtualizer = Virtualizer(10000, audioSessionId)
        }

        virtualizer?.let { v ->
            if (v.strengthSupported) {
                // Zero or negative strength becomes 10 and anything above 1000 becomes 900, so
                // 1500 gives 900 and 0 gives 10.
                val safeStrength = if (strength > 0) (if (strength > 1000) 900 else strength) else 10
                if (!v.enabled) {
                    v.setEnabled(true)
                }
                v.setStrength(safeStrength.toShort())
            } else {
                v.setEnabled(false)
                v.setStrength(10)
            }
        }
    } catch (_: Throwable) {
        // errors are ignored
    }
}
