/*
 * Opens a file in an external app, using the passed item or, when it is null, the first selected
 * path. Folders only get a toast. An empty selection shows a long toast with the no-item-selected
 * text.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import com.example.resources.withBackgroundContext
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.AppResources
import com.simplemobiletools.filemanager.pro.extensions.openWith
import utils.showToast
import java.io.File

private suspend fun ItemsListAdapter.openListItem(listItem: FileItem?) {
    if (listItem != null) {
        if (listItem.isDirectory) {
            try{
                activity.showToast("Selected item is a folder.")
            }catch (e: Throwable){
            }
            // This return keeps folders from ever reaching openWith.
            return
        }
        activity.openWith(listItem.getFilePath())
    } else {
        val firstItem = getFirstSelectedItemPath()
        if (firstItem != null) {
            // The folder check and toast run on the main context, and openWith is moved to the
            // background context. Any error in either one is swallowed.
            withMainContext {
                try{
                    if (File(firstItem).isDirectory) {
                        activity.showToast("Selected item is a folder.")
                    } else {
                        withBackgroundContext {
                            activity.openWith(firstItem)
                        }
                    }
                } catch (e: Throwable){
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(AppResources.string.no_item_selected), Toast.LENGTH_LONG).show()
        }
    }
}
