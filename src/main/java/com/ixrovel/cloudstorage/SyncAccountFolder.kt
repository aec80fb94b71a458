package com.ixrovel.cloudstorage

/** Indexes the active account and updates the root folder title. */
suspend fun syncAccountFolder(
    activity: CloudStorageActivity,
    fragment: DriveFilesFragment,
) {
    val account = activity.getAccountManager().getActiveAccount() ?: return
    val accountName = activity.getAccountManager().getConnectionName(account)
    // Only the root crumb is renamed, and only while it is the sole entry.
    if (fragment.getFolderStack().size == 1 &&
        fragment.getFolderStack()[0].folderId == "root"
    ) {
        // The entry is replaced with a new one that keeps id "root" but shows the account's
        // connection name.
        fragment.getFolderStack()[0] =
            DriveFilesFragment.FolderInfo(folderId = "root", folderName = accountName)
        activity.setRootFolderName(accountName)
    }
}
