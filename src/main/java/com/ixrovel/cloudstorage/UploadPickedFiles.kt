/*
 * Passes the URIs picked by the user to the fragment's view model, which uploads them into
 * folderId under the active account.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.net.Uri
import android.widget.Toast

/** Uploads the files gathered from the system picker to Drive. */
suspend fun uploadPickedFiles(
    activity: CloudStorageActivity,
    context: Context?,
    fragment: DriveFilesFragment,
    files: List<Uri>,
    folderId: String,
) {
    val account = activity.cloudAccountManager.getActiveAccount()
    // A null or empty account name shows a short toast and uploads nothing.
    if (account.isNullOrEmpty()) {
        Toast.makeText(context, R.string.no_account_connected, Toast.LENGTH_SHORT).show()
        return
    }
    fragment.viewModel.uploadFiles(context!!, account, files, folderId)
}
