/*
 * Copies the shared progress value onto the bass boost seek bar, if one exists.
 */
package com.example.common_player.activity

import kotlin.jvm.internal.Ref

internal suspend fun bassBoostProgressTask(
    activity: CommonPlayerMainActivity,
    progress: Ref.IntRef
) {
    activity.bassBoostSeekBar?.progress = progress.element
}
