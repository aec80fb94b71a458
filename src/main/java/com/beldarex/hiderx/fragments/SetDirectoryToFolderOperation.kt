/*
 * Moves the selected files, photos or videos of three fragments into a chosen directory, reporting
 * progress after each item. Each variant builds directory/name and switches to a unique name on a
 * clash. It moves the item while a context is attached and records the new path in the
 * hidden-files database only on success. Each variant clears its selection once every item has
 * been handled.
 */
package com.beldarex.hiderx.fragments

import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import android.text.TextUtils
import java.io.File
import kotlin.jvm.internal.Ref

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
        context?.let {
            if (FileManager.moveFile(file.path, newPath, null, requireContext()))
                // This variant updates the existing record rather than inserting one, as the other
                // two variants do.
                dao.updateFileRecord(file.path, newPath, System.currentTimeMillis())
        }
        processed++
        progressHelper.setProgressAndTarget(processed, maxProgress)
    }
    selectedFiles.clear()
    // An early return above skips both the clear and this path change.
    currentPath = folderPath
}

/**
 * movedCount is shared with the caller, so progress continues from its current value across calls.
 */
internal fun HiddenPhotosFragment.setDirectoryToFolderOperation(
    directory: String?,
    movedCount: Ref.IntRef,
    progressRef: Ref.ObjectRef<ProgressDialogHelper?>,
    total: Int
) {
    for (files in selectedPhotos) {
        var targetPath = directory + "/" + File(files.path).name
        if (File(targetPath).exists()) {
            if (TextUtils.isEmpty(directory)) return
            targetPath =
                FileHelper.uniqueFilePath(directory!!, File(files.path).name)
        }
        if (context != null) {
            if (FileManager
                    .moveFile(files.path, targetPath, null, requireContext())
            ) {
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao
                    .insert(files.path, targetPath, System.currentTimeMillis())
            }
        }
        // With movedCount at 4 and total 10, this reports 5/10; progressRef.element must be set.
        movedCount.element++
        progressRef.element!!.setProgressAndTarget(movedCount.element, total)
    }
    selectedPhotos.clear()
}

/**
 * Takes the videos fragment as a parameter and pre-increments the shared count when it reports
 * progress.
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
                newPath = FileHelper.uniqueFilePath(directory!!, File(video.path).name)
            }
        }

        fragment.context?.let {
            val moved = FileManager
                .moveFile(video.path, newPath, null, fragment.requireContext())
            if (moved) {
                HiddenFilesDatabase.getDatabase(fragment.requireContext())
                    .hiddenFilesDao().insert(video.path, newPath, System.currentTimeMillis())
            }
        }
        // Progress advances even when the move failed or no context was attached.
        progressDialogHelper.element.setProgressAndTarget(++count.element, target)
    }
    fragment.selectedVideos.clear()
}
