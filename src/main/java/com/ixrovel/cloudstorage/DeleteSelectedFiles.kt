/*
 * Asks the view model to delete the given files by id from the current folder, using the
 * application context and the active account.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import cloudstorage.ui.CloudFile
import cloudstorage.ui.getCloudStorageActivity

internal suspend fun DriveFilesFragment.deleteSelectedFiles(context: Context, files: List<CloudFile>) {
    val activity = this.getCloudStorageActivity() ?: return
    val manager = activity.cloudAccountManager
    // Returns without deleting when there is no activity or active account.
    val account = manager.getActiveAccount() ?: return

    viewModel.deleteFiles(context.applicationContext, account, files.map { it.id }, this@deleteSelectedFiles.getCurrentFolderId())
}
