/*
 * Forwards an ad dismissal to the activity's own onDismissCallback.
 */
package com.example.common_player.activity

internal suspend fun adDismissTask(activity: CommonPlayerMainActivity) {
    activity.onDismissCallback()
}
