/*
 * Closes the open dialog, then replays the stored folder click through itemClicked.
 */
package com.simplemobiletools.filemanager.pro

internal suspend fun ItemsListFragment.onFolderClickedAfterRefresh() {
    dismissDialog()
    itemClicked(folderClicked)
}
