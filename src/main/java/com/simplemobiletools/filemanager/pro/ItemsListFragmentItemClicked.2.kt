package com.simplemobiletools.filemanager.pro

internal suspend fun ItemsListFragment.itemClickedFromRefresh() {
    // Unlike onFolderClickedAfterRefresh, this passes folderClicked on without dismissing the
    // dialog.
    itemClicked(folderClicked)
}
