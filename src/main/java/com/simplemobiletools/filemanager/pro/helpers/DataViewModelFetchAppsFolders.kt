package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the folder counts and contents of each item, then updates the views on the main thread. */
suspend fun DataViewModel.storeFolderCounts(dataList: java.util.ArrayList<FileItem>) {
    // A null folder list counts as zero and leaves any earlier map entry for that item untouched.
    fetchFoldersForItems(dataList).forEach {
        it.key.childrenCount = it.value?.size ?: 0
        it.key.mediaCount = it.value?.size ?: 0
        it.value?.let { folderItems -> hashMapForImagesFoldersData[it.key] = folderItems }
    }
    withContext(Dispatchers.Main) {
        updateFolderViews(
            hashMapForImagesFoldersData,
        )
    }
}
