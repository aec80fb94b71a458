/*
 * Runs addFoldersToList on the IO dispatcher, keeping file-system checks off the calling thread.
 */
package com.simplemobiletools.filemanager.pro

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddShortcutActivity.addFolderShortcuts(itm: ArrayList<String>) {
    withContext(Dispatchers.IO){
        addFoldersToList(itm)
    }
}
