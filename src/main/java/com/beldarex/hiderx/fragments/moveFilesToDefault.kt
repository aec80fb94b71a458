/*
 * Moves each selected hidden audio into the given folder, saves each successful move's new path
 * and time in the hidden-files database, and updates the progress dialog per file. It then clears
 * the selection and shows the result on the main dispatcher.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import java.io.File

suspend fun HiddenAudiosFragment.moveFilesToDefault(folder: String, dialog: ProgressDialogHelper, total: Int) {
    var completed = 0

    for (audio in selectedAudios) {
        var destination = "$folder/" + File(audio.path).name
        // If the name is already taken, FileHelper supplies a unique path so no file is
        // overwritten.
        if (File(destination).exists()) {
            destination = FileHelper.uniqueFilePath(folder, File(audio.path).name)
        }
        if (context != null) {
            val restored = FileManager.moveFile(
                audio.path,
                destination,
                null,
                requireContext()
            )
            if (restored) {
                HiddenFilesDatabase.getDatabase(requireContext())
                    .hiddenFilesDao()
                    .updatePath(
                        audio.path,
                        destination,
                        System.currentTimeMillis()
                    )
            }
        }
        // This runs even when no context was attached, so progress still reaches total.
        completed++
        dialog.setProgressAndTarget(completed, total)
    }

    selectedAudios.clear()
    withContext(Dispatchers.Main) { showDefaultMoveResult(dialog) }
}
