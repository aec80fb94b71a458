/*
 * Moves a document's file into the trash directory on the IO dispatcher. It then stores the new
 * path, the original path and the current time in the trash database, and asks the media scanner
 * to rescan both paths. The destination is written into the caller's movedLocation reference so
 * the caller can read where the file went afterwards. An empty file path skips everything.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.text.TextUtils
import app.core.TrashDatabase
import com.simplemobiletools.commons.DatabaseforTrash
import com.example.resources.ThemeUtils
import com.example.resources.scanMediaFiles
import com.torvefen.docskanner.ui.views.docs.DocModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun DashboardFragment.moveDocToRecycleBin(
    doc: DocModel,
    movedLocation: Ref.ObjectRef<String?>,
    context: DashboardFragment
) {
    withContext(Dispatchers.IO) {
        if (!TextUtils.isEmpty(doc.filePath)) {
            val file = File(
                doc.filePath
            )
            if (file.exists()) {
                // With no fragment context there is no trash directory, so the move is abandoned
                // before any rename.
                val trashDirectory = context.context?.let { ThemeUtils.getTrashDirectory(it) } ?: return@withContext
                movedLocation.element = trashDirectory + "/" + doc.name
            }
            // The database row and the rescan happen only when the rename succeeds.
            if (file.renameTo(File(movedLocation.element))) {
                val trash =
                    TrashDatabase(movedLocation.element.orEmpty(), doc.filePath, System.currentTimeMillis())
                val fragmentContext = context.context
                if (fragmentContext != null) {
                    val db = DatabaseforTrash.getDatabase(fragmentContext)
                    db?.trashDao?.insert(trash)
                    if (doc.filePath != null) {
                        scanMediaFiles(
                            fragmentContext,
                            arrayOf(doc.filePath!!, movedLocation.element.orEmpty()),
                            arrayOf("")
                        )
                    }
                }
            }
        }
    }
}
