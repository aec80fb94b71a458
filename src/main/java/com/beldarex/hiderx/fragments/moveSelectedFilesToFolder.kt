/*
 * Moves each selected audio into a nullable destination folder, updates the stored path for each
 * success and advances the shared progress counter. It changes no views; the caller handles the
 * UI.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.files.ProgressDialogHelper
import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref

private fun HiddenAudiosFragment.moveSelectedFilesToFolder(
    destinationFolder: String?,
    counter: Ref.IntRef,
    progressHelper: ProgressDialogHelper,
    max: Int
) {
    for (audio in selectedFiles) {
        // A null destination puts the literal text "null" before the file name.
        var newFilePath = "$destinationFolder/${File(audio.path).name}"
        if (File(newFilePath).exists()) {
            // A clash with an empty or null destination ends the whole function, so later files
            // stay unmoved and the selection is not cleared.
            if (TextUtils.isEmpty(destinationFolder)) return
            newFilePath = TimeAndFileHelper
                .uniqueFilePath(destinationFolder!!, File(audio.path).name)
        }
        val moved = context?.let {
            FileMover.moveFile(audio.path, newFilePath, null, it)
        }
        // moved is null when context is null, and that counts as failure.
        if (moved == true) {
            HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao
                .updatePath(audio.path, newFilePath, System.currentTimeMillis())
        }
        counter.element++
        progressHelper.setProgressRange(counter.element, max)
    }
    selectedFiles.clear()
}
