/*
 * Moves every selected file into folderPath off the main thread, then finishes on the main thread.
 * A file whose name already exists there gets a name from FileHelper.uniqueFilePath, and its
 * database record is updated only when the move succeeds.
 */
package com.beldarex.hiderx.fragments

import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenFilesFragment.setDirectoryToDefaultMove(
    folderPath: String,
    progressHelper: ProgressDialogHelper,
    maxProgress: Int
) {
    var processed = 0
    val dao = com.beldarex.hiderx.database.HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao
    for (fileData in selectedFiles) {
        var newPath = "$folderPath/${java.io.File(fileData.path).name}"
        if (java.io.File(newPath).exists()) {
            newPath = FileHelper.uniqueFilePath(folderPath, java.io.File(fileData.path).name)
        }
        context?.let {
            if (FileManager.moveFile(fileData.path, newPath, null, requireContext()))
                dao.updateFileRecord(fileData.path, newPath, System.currentTimeMillis())
        }
        // Counts each attempted file, moved or not; with maxProgress 3, the second file reports
        // 2/3.
        processed++
        progressHelper.setProgressAndTarget(processed, maxProgress)
    }
    selectedFiles.clear()
    currentPath = folderPath
    withContext(Dispatchers.Main) { setDirectoryToDefaultFinish(progressHelper) }
}
