/*
 * Loads folderId into the fragment's view model using the active account.
 */
package com.ixrovel.cloudstorage

/** Re-loads a sub-folder after navigating into it. */
suspend fun reloadFolderAfterNavigation(
    activity: CloudStorageActivity,
    fragment: DriveFilesFragment,
    folderId: String,
) {
    val account = activity.cloudAccountManager.getActiveAccount() ?: return
    // A fragment without a context skips the load.
    fragment.viewModel.loadFiles(
        fragment.context?.applicationContext ?: return,
        account,
        folderId,
    )
}
