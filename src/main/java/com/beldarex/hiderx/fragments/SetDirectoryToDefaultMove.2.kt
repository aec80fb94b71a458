/*
 * Moves each selected photo into the given directory and records each successful move in the
 * hidden-files database with a timestamp. It advances the shared progress counter as it goes, then
 * clears the selection and finishes on the main thread.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileHelper
import app.ui.FileManager

internal suspend fun HiddenPhotosFragment.setDirectoryToDefaultMove(
    directory: String,
    movedCount: Ref.IntRef,
    progressRef: Ref.ObjectRef<ProgressDialogHelper?>,
    total: Int
) {
    for (files in selectedPhotos) {
        // Keeps the source file name, and on a collision FileHelper.uniqueFilePath picks another
        // path in the same directory.
        var targetPath = directory + "/" + File(files!!.path).name
        if (context != null) {
            if (File(targetPath).exists()) {
                targetPath =
                    FileHelper.uniqueFilePath(directory, File(files.path).name)
            }
            if (File(targetPath).exists()) {
                targetPath =
                    FileHelper.uniqueFilePath(directory, File(files.path).name)
            }
            if (FileManager
                    .moveFile(files.path, targetPath, null, requireContext())
            ) {
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao
                    .insert(files.path, targetPath, System.currentTimeMillis())
            }
        }
        // The counter advances once per selected photo, even when the move fails or is skipped for
        // lack of a context.
        movedCount.element++
        progressRef.element!!.setProgressAndTarget(movedCount.element, total)
    }
    selectedPhotos.clear()
    withContext(Dispatchers.Main) {
        setDirectoryToDefaultFinish(progressRef)
    }
}
