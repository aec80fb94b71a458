package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Moves each selected video into directory, recording its old and new path in the hidden-files
 * table; count and the dialog are shared refs, so progress keeps rising towards target across
 * calls.
 */
suspend fun setDirectoryToFolderOperation(
    fragment: HiddenVideosFragment,
    directory: String?,
    count: Ref.IntRef,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>,
    target: Int
) {
    for (video in fragment.selectedVideos) {
        var newPath = directory + "/" + File(video.path).name

        if (File(newPath).exists()) {
            if (TextUtils.isEmpty(directory)) {
                // Leaves the selection untouched
                return
            } else {
                // An existing file of that name gets a unique path rather than being overwritten.
                newPath = FileHelper.uniqueFilePath(directory!!, File(video.path).name)
            }
        }

        // When the fragment is detached, nothing is moved, but progress still advances.
        fragment.context?.let {
            val moved = FileManager
                .moveFile(video.path, newPath, null, fragment.requireContext())
            if (moved) {
                HiddenFilesDatabase.getDatabase(fragment.requireContext())
                    .hiddenFilesDao().insert(video.path, newPath, System.currentTimeMillis())
            }
        }
        progressDialogHelper.element.setProgressAndTarget(++count.element, target)
    }
    fragment.selectedVideos.clear()
}
