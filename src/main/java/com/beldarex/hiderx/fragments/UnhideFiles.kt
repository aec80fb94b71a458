package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileHelper
import app.ui.FileManager
import kotlin.jvm.internal.Ref

suspend fun unhideFiles(
    fragment: HiddenAudiosFragment,
    dbTag: Boolean,
    counter: Ref.IntRef,
    progressDialog: Ref.ObjectRef<ProgressDialogHelper>,
    total: Int
) {
    // The extension is taken from the first selected item only and logged for the whole batch.
    val extension = FileHelper.normalizeExtension(fragment.selectedAudios.firstOrNull()?.path)
    val size = fragment.selectedAudios.size

    val baseDir = FileManager.instance.tempDirectory()
    val hiddenDb = HiddenFilesDatabase.getDatabase(fragment.requireContext())


    for (audio in fragment.selectedAudios) {
        // Restore to the stored original path when available, otherwise into the base directory
        val destinedPath = if (hiddenDb != null && dbTag) {
            val pathFromDb = hiddenDb.getHiddenFilesDao().findPathByOriginal(audio.path)
            if (TextUtils.isEmpty(pathFromDb)) {
                baseDir?.path + "/" + audio.name
            } else {
                pathFromDb
            }
        } else {
            baseDir?.path + "/" + audio.name
        }

        fragment.context?.let {
            if (FileManager.instance.moveFile(audio.path, destinedPath, null, fragment.requireContext())) {
                // The database row is deleted only when the move succeeds, so a failed move keeps
                // its record.
                hiddenDb?.getHiddenFilesDao()?.deleteByPath(audio.path)
                fragment.progressDialog?.onFileUnhidden(destinedPath)
            }
        }

        // Counted even when the move fails or the context is gone, so progress reaches the total.
        counter.element++
        progressDialog.element.setProgressAndTarget(counter.element, total)
    }

    FileHelper.logFilesUnhidden(fragment.requireActivity(), extension, size)
    // finishUnhide runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        fragment.finishUnhideSelectedFiles(progressDialog.element)
    }
}
