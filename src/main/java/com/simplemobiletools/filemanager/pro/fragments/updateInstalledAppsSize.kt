/*
 * Formats the byte count from the long reference as a size string, sets it on the folder entry at
 * index 196, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import helpers.DisplayFormat
import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

internal suspend fun updateInstalledAppsSize(
    itemsFragment: ItemsFragment,
    refLong: Ref.LongRef
) {
    (itemsFragment.folderItems[196] as FolderItem?)?.apply {
        this.setFolderSize(
            DisplayFormat.formatSize(refLong.element)
        )
    }
    itemsFragment.recent_file_line_adapter?.apply {
        this.notifyItemChanged(2)
    }
}
