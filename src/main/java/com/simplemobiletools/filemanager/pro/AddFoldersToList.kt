/*
 * Turns existing, not-yet-added paths into FileDirItem entries for the third adapter, then
 * refreshes that adapter on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.net.Uri
import com.simplemobiletools.commons.FileDirItem
import extensions.getChildrenCount
import extensions.getDirSize
import extensions.getFilename
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddShortcutActivity.addFoldersToList(itm: ArrayList<String>) {
    for(itm1 in itm){
        val alfile= File(itm1)
        // Paths already in tempListFinalFolders are skipped, so duplicate or repeated input adds
        // each folder once, and paths that do not exist are dropped.
        if(alfile.exists() && !tempListFinalFolders.contains(itm1)) {
            tempListFinalFolders.add(itm1)
            val fileDirItem=FileDirItem(
                itm1,
                getFilename(itm1),
                true,
                getChildrenCount(alfile, false),
                alfile.getDirSize(false),
                alfile.lastModified(),
                false,
                Uri.EMPTY,
                "",
                ""
            )
            fileDirItem.loadMetadata()
            finalAdapterList.add(fileDirItem)
        }
    }
    // The refresh is switched to the main dispatcher because it updates the adapter and a view.
    withContext(Dispatchers.Main){
        refreshThirdAdapter()
    }
}
