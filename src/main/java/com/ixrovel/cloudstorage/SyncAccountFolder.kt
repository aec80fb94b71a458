package com.ixrovel.cloudstorage

/** Indexes the active account and updates the root folder title. */
suspend fun syncAccountFolder(
    activity: CloudStorageActivity,
    fragment: DriveFilesFragment,
) {
    val account = activity.cloudAccountManager.getActiveAccount() ?: return
    val accountName = activity.cloudAccountManager.getConnectionName(account)
    // Only the root crumb is renamed, and only while it is the sole entry.
    if (fragment.folderStack.size == 1 &&
        fragment.folderStack[0].id == "root"
    ) {
        // The entry is replaced with a new one that keeps id "root" but shows the account's
        // connection name.
        fragment.folderStack[0] =
            DriveFilesFragment.FolderInfo(id = "root", name = accountName)
        activity.setRootFolderName(accountName)
    }
}
