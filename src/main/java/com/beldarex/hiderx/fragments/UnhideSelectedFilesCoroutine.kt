/*
 * Moves each file selected in the fragment to its stored original path when originalPath is set
 * and a path is found, or else into the hidden root folder, then runs unhideSelectedFilesUpdate on
 * the main thread. The counter and progress helper are passed as Ref holders, so the count
 * advanced here stays visible to the caller.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.files.ProgressDialogHelper
import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun unhideSelectedFilesCoroutine(
    fragment: HiddenAudiosFragment,
    originalPath: Boolean,
    currentCounter: Ref.IntRef,
    progressHelper: Ref.ObjectRef<ProgressDialogHelper>,
    numOfSelectedFiles: Int
) {
    val hiddenRootAudio = FileMover.getHiddenRoot()
    val context = fragment.requireContext()
    val database = HiddenFilesDatabase.getDatabase(context)

    for (entry in fragment.selectedFiles) {
        var newFilePath: String?
        if (database != null && originalPath) {
            newFilePath = database.hiddenFilesDao.findOriginalPath(entry.path)
            // No stored original location: restore into the hidden root folder
            if (TextUtils.isEmpty(newFilePath)) {
                newFilePath = hiddenRootAudio?.path + "/" + entry.name
            }
        } else {
            newFilePath = hiddenRootAudio?.path + "/" + entry.name
        }
        // A detached fragment skips the move but still advances progress.
        if (fragment.context != null && FileMover.moveFile(
                entry.path,
                newFilePath!!,
                null,
                fragment.requireContext()
            )
        ) {
            // The record is deleted only after a successful move, so failed files keep their
            // entry.
            database?.hiddenFilesDao?.delete(entry.path)
            fragment.progressDialog?.onFileMoved(newFilePath)
        }
        // Runs for every entry, moved or not; the third of five files sets progress 3 of 5.
        progressHelper.element.setProgressRange(++currentCounter.element, numOfSelectedFiles)
    }
    // The final update is switched to the main dispatcher.
    withContext(Dispatchers.Main) {
        unhideSelectedFilesUpdate(fragment, progressHelper)
    }
}
