/*
 * Renames a connection, relabels the shown drive root folder, and retitles only when the renamed
 * connection was active.
 */
package com.ixrovel.cloudstorage

suspend fun runRenameConnection(activity: CloudStorageActivity, oldName: String, newName: String) {
    // Any failure here is swallowed, so earlier steps may stand while later ones are skipped.
    runCatching {
        val manager = activity.cloudAccountManager
        manager.setConnectionName(oldName, newName)
        val active = manager.getActiveAccount()
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment)
            ?.renameRootFolder(newName)
        if (active == oldName) {
            activity.activeAccountName = newName
            activity.binding.titleText.text = newName
        }
    }
}
