/*
 * Sets folder item 8's size text and refreshes row 2; a null size is ignored.
 */
package com.simplemobiletools.filemanager.pro.fragments

fun ItemsFragment.applyDownloadFolderSize(size: String?) {
    if (size != null) {
        folderItems.get(8)?.folderSize =
            size
        recent_file_line_adapter?.notifyItemChanged(2)
    }
}
