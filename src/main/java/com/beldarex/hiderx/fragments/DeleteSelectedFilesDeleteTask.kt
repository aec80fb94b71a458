/*
 * Deletes each selected video's file and database row, updating the shared progress dialog after
 * every item, then passes the remaining videos to DeleteSelectedFilesRefreshTask on the main
 * thread.
 */
package com.beldarex.hiderx.fragments

import app.files.ProgressDialogHelper
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSelectedFilesDeleteTask(
    private val list: ArrayList<HiddenFiles>,
    private val fragment: HiddenVideosFragment,
    private val ref: Ref.ObjectRef<*>, private val list1: ArrayList<HiddenFiles>
) {
    suspend operator fun invoke() {
        list.addAll(fragment.selectedItems)
        val s = list.size
        list.forEachIndexed { index, hiddenFiles ->

            File(hiddenFiles.path).delete()
            // When getDatabase returns null, only the database row delete is skipped; the file is
            // still deleted and removed from fragment.videos.
            HiddenFilesDatabase.getDatabase(fragment.requireContext())?.hiddenFilesDao?.deleteByPath(
                hiddenFiles.path
            )
            fragment.videos.remove(hiddenFiles)
            (ref.element as ProgressDialogHelper).setProgressRange(index + 1, s)
        }
        list1.addAll(fragment.videos)
        withContext(Dispatchers.Main) {
            DeleteSelectedFilesRefreshTask(fragment, list1, ref)()
        }
    }
}
