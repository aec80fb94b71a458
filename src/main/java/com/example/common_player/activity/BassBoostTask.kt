/*
 * Applies a requested bass boost strength when the effect supports it and writes the applied value
 * back through the shared refs; otherwise it sets strength to zero and disables the effect.
 */
package com.example.common_player.activity

import kotlin.jvm.internal.Ref

internal suspend fun bassBoostTask(
    activity: CommonPlayerMainActivity,
    requestedStrength: Ref.IntRef,
    appliedStrength: Ref.ShortRef
) {
    try {
        if (activity.bassBoost?.strengthSupported == true) {
            // A request of zero or below leaves appliedStrength unchanged, so the previous
            // strength is applied again.
            if (requestedStrength.element > 0) {
                // A request above 1000, such as 1500, is replaced by the previously applied
                // strength.
                if (requestedStrength.element > 1000) {
                    requestedStrength.element = appliedStrength.element.toInt()
                }
                appliedStrength.element = requestedStrength.element.toShort()
            }
            if (activity.bassBoost?.enabled == false) {
                activity.bassBoost?.enabled = true
            }
            activity.bassBoost?.setStrength(appliedStrength.element)
        } else {
            activity.bassBoost?.setStrength(0)
            activity.bassBoost?.enabled = false
        }
    } catch (_: Throwable) {
    }
}
