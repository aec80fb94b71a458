/*
 * Turns picked paths into shortcut list entries. On the IO dispatcher, each path that exists and
 * is not yet in tempListFinalFolders is recorded there, logged through trackShortcutCreated and
 * built into a FileItem. On the main thread, the new items are then appended to finalAdapterList
 * and thirdAdapter is refreshed. The returned block must run inside a coroutine scope.
 */
package com.simplemobiletools.filemanager.pro

import android.net.Uri
import androidx.core.view.isVisible
import com.simplemobiletools.commons.FileItem
import extensions.getChildrenCount
import extensions.getFilenameFromPath
import extensions.getTotalSize
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun AddShortcutActivity.onAddShortcutClicked(
    itm: ArrayList<String>
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        val newItems = ArrayList<FileItem>()
        itm.forEach {
            val f = File(it)
            // Only existing folders that are not already in the list are added
            if (f.exists() && !tempListFinalFolders.contains(it)) {
                // The path is recorded at once, so a path repeated later in the same input fails
                // the contains check and is skipped.
                tempListFinalFolders.add(it)

                trackShortcutCreated("custom_folder")

                newItems.add(
                    FileItem(
                        it,
                        it.getFilenameFromPath(),
                        true,
                        f.getChildrenCount(false),
                        f.getTotalSize(false),
                        f.lastModified(),
                        false,
                        Uri.EMPTY,
                        "",
                        "",
                        contentUri = null,
                        drawableResId = null,
                        isHeader = false
                    ).apply {
                        checkIsHidden()
                    }
                )

            }

        }


        // Items are gathered off the main thread first, so the adapter list and views are changed
        // only once, on the main thread.
        withContext(Dispatchers.Main) {
            finalAdapterList.addAll(newItems)
            thirdAdapter?.folderList = finalAdapterList
            thirdAdapter?.notifyDataSetChanged()
            // The more button is hidden only when the combined list is still empty, such as an
            // empty input on an empty list. Nothing here shows it again.
            if (finalAdapterList.isEmpty())
                binding.more.isVisible = false
        }
    }
}
