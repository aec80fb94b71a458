/*
 * Starts or stops MediaTrackerService only when its current running state calls for it.
 * isServiceRunning compares the service's class name against ActivityManager's running services.
 * The start and stop helpers call it first and swallow errors from the service call.
 */
@file:JvmName("TypeAliasKt")

package com.simplemobiletools.filemanager.pro.notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

fun isServiceRunning (serviceClass: Class<*>, context: Context) : Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Since Android 8 this list holds only the caller's own services. That still covers this app's
    // MediaTrackerService.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

fun startMediaTrackService(context: Context) {
    if (!isServiceRunning(MediaTrackerService::class.java, context)) {
        try {
            val intent = Intent(context, MediaTrackerService::class.java)
            // Background start restrictions can throw here, and the error is ignored.
            context.startService(intent)
        } catch (ignored: Throwable) {
        }
    }
}

fun stopMediaTrackService(context: Context) {
    if (isServiceRunning(MediaTrackerService::class.java, context)) {
        try {
            val intent = Intent(context, MediaTrackerService::class.java)
            // Only Exception is caught here, unlike the start path, which catches Throwable.
            context.stopService(intent)
        } catch (ignored: Exception) {
        }
    }
}
