/*
 * Enqueues TrashCleanupWorker as a single one-time WorkManager job under a fixed unique name.
 */
package com.simplemobiletools.filemanager.pro.notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

object TrashCleanupManager {

    private const val WORK_NAME = "one_time_trash_cleanup"

    fun runOnceImmediately(context: Context) {
        try {
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(TrashCleanupWorker::class.java).build()
            // KEEP leaves an already pending or running job with this name in place and drops the
            // new request. Any exception is swallowed.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        } catch (ign: Throwable) {
            // silently ignore failures
        }
    }
}
