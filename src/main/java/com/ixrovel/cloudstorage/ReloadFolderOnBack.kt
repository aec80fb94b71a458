/*
 * Loads the folder's id into the fragment's view model using the active account.
 */
package com.ixrovel.cloudstorage

/** Re-loads [folder]'s contents after a back step. */
suspend fun reloadFolderOnBack(
    activity: CloudStorageActivity,
    fragment: DriveFilesFragment,
    folder: DriveFilesFragment.FolderInfo,
) {
    // With no active account, nothing is loaded.
    val account = activity.cloudAccountManager.getActiveAccount() ?: return
    fragment.viewModel.loadFiles(
        fragment.context?.applicationContext ?: return,
        account,
        folder.id,
    )
}
