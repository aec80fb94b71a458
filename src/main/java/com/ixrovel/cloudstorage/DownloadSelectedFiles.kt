/*
 * Downloads each selected file in turn to the downloads location through a new
 * GoogleDriveRepository, counts successes and failures, then clears the selection and reports the
 * outcome in a toast.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.widget.Toast
import cloudstorage.ui.CloudFile

internal suspend fun DriveFilesFragment.downloadSelectedFiles(activity: CloudStorageActivity, context: Context, files: List<CloudFile>) {
    val accessToken = activity.cloudAccountManager.getActiveAccount()
    // A null or empty value from getActiveAccount stops before any download, after a sign-in
    // toast.
    if (accessToken.isNullOrEmpty()) {
        Toast.makeText(context, R.string.sign_in_required, Toast.LENGTH_SHORT).show()
        return
    }

    Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show()

    val repository = GoogleDriveRepository()
    var successCount = 0
    var failCount = 0

    // A failed download is counted and the loop goes on with the next file.
    files.forEach { file ->
        val result = repository.downloadFileToDownloads(context, accessToken, file)
        if (result.isSuccess) {
            successCount++
        } else {
            failCount++
        }
    }

    filesAdapter.clearSelection()

    // With 3 files and 1 failure the toast reads "Downloaded 2 files (1 failed)"; an empty list
    // also lands here and shows success.
    if (failCount == 0) {
        Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show()
    } else if (successCount > 0) {
        Toast.makeText(context, "Downloaded $successCount files ($failCount failed)", Toast.LENGTH_LONG).show()
    } else {
        Toast.makeText(context, R.string.download_failed, Toast.LENGTH_LONG).show()
    }
}
