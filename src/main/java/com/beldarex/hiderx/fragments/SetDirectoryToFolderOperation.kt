package com.beldarex.hiderx.fragments

import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager

/**
 * Runs on the calling thread and triggers no finish step itself.
 */
internal fun HiddenFilesFragment.setDirectoryToFolderOperation(
    folderPath: String?,
    progressHelper: ProgressDialogHelper,
    maxProgress: Int
) {
    val db = com.beldarex.hiderx.database.HiddenFilesDatabase.getDatabase(requireContext())
    val dao = db.hiddenFilesDao
    var processed = 0
    for (file in selectedFiles) {
        var newPath = "$folderPath/${java.io.File(file.path).name}"
        if (java.io.File(newPath).exists()) {
            // A name clash without a target folder stops the whole move
            if (android.text.TextUtils.isEmpty(folderPath)) return
            newPath = FileHelper.uniqueFilePath(folderPath!!, java.io.File(file.path).name)
        }
        // Once detached, the file is skipped but still counted in progress.
        context?.let {
            FileManager.moveFile(file.path, newPath, null, requireContext())
            dao.updateFileRecord(file.path, newPath, System.currentTimeMillis())
        }
        processed++
        progressHelper.setProgressAndTarget(processed, maxProgress)
    }
    // After an early return, selection and path stay unchanged while earlier files are already
    // moved.
    selectedFiles.clear()
    currentPath = folderPath
}
