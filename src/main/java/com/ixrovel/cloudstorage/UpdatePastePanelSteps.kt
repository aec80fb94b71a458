/*
 * Hands the chosen files, a cut flag and the destination folder for the active account to the view
 * model, then shows a success toast.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.widget.Toast
import cloudstorage.ui.CloudFile
import cloudstorage.ui.getCloudStorageActivity

internal suspend fun DriveFilesFragment.updatePastePanelSteps(
    context: Context,
    fileIds: List<CloudFile>,
    isCut: Boolean,
    destFolderId: String
) {
    // Without a hosting cloud storage activity, nothing happens.
    val activity = getCloudStorageActivity() ?: return
    // Nothing is pasted when no account is signed in
    val accountId = activity.cloudAccountManager.getActiveAccount() ?: return

    viewModel.pasteFiles(context.applicationContext, accountId, fileIds, isCut, destFolderId)
    Toast.makeText(context, R.string.paste_success, Toast.LENGTH_SHORT).show()
}
