/*
 * Runs as a WorkManager coroutine job that removes trashed files older than a retention period
 * measured in days. doWork reads that period from shared preferences on the IO dispatcher and
 * passes it to deleteTrashItems. deleteTrashItems walks every trash record, re-fetches each one by
 * its moved path, and handles records old enough. For those it deletes the file, rescans the path
 * and drops the record. Failures inside deleteTrashItems are caught there, so doWork still returns
 * success.
 */
package com.simplemobiletools.filemanager.pro.notification

import android.content.Context
import android.media.MediaScannerConnection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.simplemobiletools.commons.DatabaseforTrash
import extensions.getSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TrashCleanupWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    // Deletes trash items older than the given number of days (30 by default)
    private fun deleteTrashItems(time: Long?) {
        try {
            // Converts days to milliseconds. For example, 30 becomes 30 × 86,400,000 =
            // 2,592,000,000. A null value falls back to 30.
            var totalTime = (time ?: 30L) * 60 * 60 * 24 *1000
            val trashItems = DatabaseforTrash.getOrCreateDatabase(applicationContext)?.trashDao()?.getAll()
            trashItems?.forEach { item ->
                val path = item.movedPath
                // Records whose lookup returns null, or whose movedTime is null, are skipped.
                val trashItem = DatabaseforTrash.getOrCreateDatabase(applicationContext)?.trashDao()?.getByPath(path)
                if (trashItem?.movedTime != null) {
                    val currentTime = System.currentTimeMillis()
                    val trashItemTime = trashItem.movedTime
                    val timeDifference = currentTime - trashItemTime!!
                    // The boundary is inclusive, so with 30 days an item moved exactly 30 days ago
                    // is removed.
                    if (timeDifference >= totalTime) {
                        try {
                            // The record is removed only when the file is gone, either just
                            // deleted or already missing. If deletion fails while the file still
                            // exists, the record stays for a later run.
                            if (File(path).delete() || !File(path).exists()) {
                                // Tells the media store that this path changed, so it drops the
                                // deleted entry.
                                MediaScannerConnection.scanFile(applicationContext, arrayOf(path), null, null)
                                DatabaseforTrash.getOrCreateDatabase(applicationContext)?.trashDao()?.deleteByPath(path)
                            }
                        }catch (ign: Throwable){}
                    }
                }
            }
        } catch (exception: Throwable) {
        }
    }



    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val sharedPref = applicationContext.getSharedPrefs()
                // When the key is unset the value is 30. A null prefs object makes time null,
                // which deleteTrashItems also treats as 30.
                val time = sharedPref?.getLong("DELETE_TRASH_ITEMS_TIME_NEW", 30L)
                deleteTrashItems(time)
                Result.success()
            } catch (exception: Exception) {
                Result.failure()
            }
        }
    }

}
