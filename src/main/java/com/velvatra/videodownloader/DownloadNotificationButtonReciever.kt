/*
 * Handles a notification button broadcast by dismissing the notification the intent names and
 * telling DownloadManager to stop the download.
 */
package com.velvatra.videodownloader

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadNotificationButtonReciever() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra falls back to id 0.
        val notificationId = intent.getIntExtra("notificationId", 0)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
        DownloadManager.stopFromNotification()
    }
}
