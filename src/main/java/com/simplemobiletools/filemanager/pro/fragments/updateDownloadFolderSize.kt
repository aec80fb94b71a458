/*
 * Sets a non-null download size string on the folder entry at index 8 and redraws adapter position
 * 2; a null size changes nothing.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem

internal suspend fun updateDownloadFolderSize(
    it: String?,
    itemsFragment: ItemsFragment
) {
    if (it != null) {
        (itemsFragment.folderItems[8] as FolderItem?)?.apply {
            this.setFolderSize(
                theNewFolderSize = it
            )
        }
        itemsFragment.recent_file_line_adapter?.apply {
            this.notifyItemChanged(2)
        }
    }
}
