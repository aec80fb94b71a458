/*
 * Starts or stops MediaTrackerService only when ActivityManager's list of running services shows
 * that this is needed, so a repeated call does nothing. Errors from the start or stop request are
 * swallowed.
 */
package com.simplemobiletools.filemanager.pro.notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE requests as many running services as the system will report, and a match is by
    // fully qualified class name.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if ((serviceClass.getName() == service.service.className)) {
            return true
        }
    }
    return false
}

fun startMediaTrackService(context: Context) {
    if (!isServiceRunning(MediaTrackerService::class.java,context)) {
        // Any Throwable from startService is ignored, so the caller gets no sign that the service
        // failed to start.
        try {
            context.startService(Intent(context, MediaTrackerService::class.java))
        } catch (_: Throwable) {
        }
    }
}

fun stopMediaTrackService(context: Context) {
    if (isServiceRunning(MediaTrackerService::class.java,context)) {
        // Only Exception is caught here, so an Error still propagates, unlike in the start path.
        try {
            context.stopService(Intent(context, MediaTrackerService::class.java))
        } catch (_: Exception) {
        }
    }
}
