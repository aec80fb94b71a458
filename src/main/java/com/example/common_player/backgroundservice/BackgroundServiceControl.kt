/*
 * Groups static helpers that shut down the floating player and the background play service.
 * stopBackgroundService also clears the service's running flag and cancels the notification with
 * notificationId. stopAll runs both shutdowns in turn.
 */
package com.example.common_player.backgroundservice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.example.common_player.floating.IjkPlayerService

abstract class BackgroundServiceControl {
    companion object {
        /**
         * stopBackgroundService cancels the notification with this id, so the id must match the
         * one used when the notification is posted.
         */
        var notificationId: Int = 100
            get() = field

        /**
         * Stops the Floating Player
         */
        fun stopFloatingPlayer(context: Context?) {
            IjkPlayerService.stopFloating(context)
        }

        /**
         * Stops the BG PlayService
         */
        fun stopBackgroundService(context: Context) {
            // The running flag is cleared before the notification is removed and the stop is
            // requested.
            CommonBackgroundPlayService.isServiceRunning = false
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(notificationId)
            context.stopService(Intent(context, CommonBackgroundPlayService::class.java))
        }

        fun stopAll(context: Context) {
            // The floating player is stopped before the background service.
            stopFloatingPlayer(context)
            stopBackgroundService(context)
        }
    }
}
