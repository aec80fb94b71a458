package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import java.io.File

suspend fun HiddenAudiosFragment.moveFilesToFolder(folderPath: String?, dialog: ProgressDialogHelper, total: Int) {
    var completed = 0
    for (audio in selectedAudios) {
        // A null folderPath gives the text "null/" followed by the file name.
        var destination = "$folderPath/" + File(audio.path).name
        if (File(destination).exists()) {
            // With a null or empty folder, a name clash ends the whole loop: later files stay, the
            // selection is kept, and progress stops.
            if (!TextUtils.isEmpty(folderPath)) {
                destination = FileHelper.uniqueFilePath(folderPath!!, File(audio.path).name)
            } else {
                return
            }
        }
        // A local copy keeps one non-null context for the move call.
        val context = context
        if (context != null) {
            val moved =
                FileManager.moveFile(
                    audio.path,
                    destination,
                    null,
                    context
                )
            if (moved) {
                // The stored path is updated only when the move succeeded, so a failed move keeps
                // the old path.
                HiddenFilesDatabase.getDatabase(requireContext())
                    .hiddenFilesDao()
                    .updatePath(
                        audio.path,
                        destination,
                        System.currentTimeMillis()
                    )
            }
        }
        completed++
        dialog.setProgressAndTarget(completed, total)
    }
    // The selection is cleared even if some moves failed.
    selectedAudios.clear()
}
