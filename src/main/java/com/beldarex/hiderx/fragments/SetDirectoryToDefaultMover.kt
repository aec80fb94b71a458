/*
 * Moves each selected photo into newContentPath and updates its database row, advancing the shared
 * progress dialog as it goes. It then clears the selection and switches to the main thread for the
 * UI update. The counter and dialog come in as Ref holders, so the caller's values change in
 * place.
 */
package com.beldarex.hiderx.fragments

import app.files.ProgressDialogHelper
import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun HiddenPhotosFragment.setDirectoryToDefaultMover(
    newContentPath: String,
    count: Ref.IntRef,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>,
    fileCount: Int
) {
    for (fileMap in selectedPhotos) {
        var newFilePath = "$newContentPath/${File(fileMap.path).name}"

        // A detached fragment skips the move but still counts the file, so progress still reaches
        // fileCount.
        if (context != null) {
            // Example: moving /a/x.jpg into /b when /b/x.jpg already exists asks uniqueFilePath
            // for a different name inside /b.
            if (File(newFilePath).exists()) {
                newFilePath = TimeAndFileHelper.uniqueFilePath(
                    newContentPath,
                    File(fileMap.path).name
                )
            }
            if (File(newFilePath).exists()) {
                newFilePath = TimeAndFileHelper.uniqueFilePath(
                    newContentPath,
                    File(fileMap.path).name
                )
            }
            // The database row changes only when the move succeeds, so a failed move keeps its old
            // path.
            if (FileMover.moveFile(
                    fileMap.path,
                    newFilePath, null,
                    requireContext()
                )
            ) {
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao().updatePath(
                    fileMap.path,
                    newFilePath, System.currentTimeMillis()
                )
            }
        }

        // Pre-increment: if count starts at 0, three files report 1, 2 and 3 of 3.
        progressDialogHelper.element.setProgressRange(++count.element, fileCount)
    }

    // The selection is cleared before the main-thread update runs.
    selectedPhotos.clear()

    withContext(Dispatchers.Main) {
        setDirectoryToDefaultUiUpdate(progressDialogHelper)
    }
}
