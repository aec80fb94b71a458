package com.simplemobiletools.filemanager.pro.notification

import android.content.Context

/**
 * Runs the notification set-up that belongs to an app event. "AppInForeground" comes once the
 * user has granted the notification permission: the app's channels are created so that its
 * notifications can be posted from then on.
 */
class NotificationMainClass(private val context: Context, private val notificationAction: String) {
    fun execute() {
        when (notificationAction) {
            APP_IN_FOREGROUND -> GenericNotificationManager.createNotificationChannel(context)
        }
    }

    companion object {
        const val APP_IN_FOREGROUND = "AppInForeground"
    }
}
