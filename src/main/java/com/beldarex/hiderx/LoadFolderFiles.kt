/*
 * Reads a folder's entries into the fragment's item list, using the filter if one is given, then
 * posts a main-thread refresh of the title and list. Files get a formatted size and a MIME type
 * from their extension. Folders get a child count under the same filter and an empty MIME.
 */
package com.beldarex.hiderx

import android.webkit.MimeTypeMap
import com.beldarex.hiderx.dataclass.FileDataClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.FileManager
import java.io.File
import java.io.FileFilter

fun loadFolderFiles(filter: FileFilter?, folder: File?, f: UploadFilesFragment) {
    val files = folder?.let { if (filter != null) it.listFiles(filter) else it.listFiles() }
    if (!files.isNullOrEmpty()) {
        for (file in files) {
            // Leaves out the entry whose path matches FileManager's root file.
            if (file.path == FileManager.getRootFile().path) continue

            if (file.isFile) {
                // A name without a dot is kept whole, so "README" is looked up as "readme".
                val extension = file.name.substringAfterLast(".")
                val mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension.lowercase())

                f.getFileItems()?.add(
                    FileDataClass(
                        file.path,
                        file.name,
                        FileManager.formatSize(file.length(), 1),
                        file.isFile,
                        0,
                        mime,
                        false,
                        0L
                    )
                )
            } else {
                // The count is null when listing the subfolder returns null.
                val count = if (filter != null) file.listFiles(filter)?.size else file.listFiles()?.size

                f.getFileItems()?.add(
                    FileDataClass(
                        file.path,
                        file.name,
                        null,
                        file.isFile,
                        count,
                        "",
                        false,
                        0L
                    )
                )
            }
        }
    }

    // Runs even when folder is null or empty, so the title and selection are still reset.
    CoroutineScope(Dispatchers.Main).launch {
        updateFolderTitleAndList(f, folder)
    }
}
