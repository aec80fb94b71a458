/*
 * Moves the hidden files selected in an audio or photo fragment back out of hiding, one file at a
 * time. Each destination is the original path stored in the hidden-files database when the flag
 * allows it and a path is found; otherwise it is a default folder plus the file's name. A
 * successful move deletes the file's database record and notifies the fragment's progress dialog.
 * The caller-owned counter and dialog refs are advanced for every file, and the fragment's
 * completion step runs on the main dispatcher last.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileHelper
import app.ui.FileManager
import kotlin.jvm.internal.Ref
import com.beldarex.hiderx.database.HiddenFiles
import java.io.File

suspend fun unhideFiles(
    fragment: HiddenAudiosFragment,
    dbTag: Boolean,
    counter: Ref.IntRef,
    progressDialog: Ref.ObjectRef<ProgressDialogHelper>,
    total: Int
) {
    // Extension and count come from the selection before the loop, so the log reports selections
    // rather than successful moves.
    val extension = FileHelper.normalizeExtension(fragment.selectedAudios.firstOrNull()?.path)
    val size = fragment.selectedAudios.size

    val baseDir = FileManager.instance.tempDirectory()
    val hiddenDb = HiddenFilesDatabase.getDatabase(fragment.requireContext())


    for (audio in fragment.selectedAudios) {
        // Restore to the stored original path when available, otherwise into the base directory
        val destinedPath = if (hiddenDb != null && dbTag) {
            val pathFromDb = hiddenDb.getHiddenFilesDao().findPathByOriginal(audio.path)
            // TextUtils.isEmpty treats both null and "" as missing, so either falls back to
            // baseDir plus name, e.g. "/tmp/a.mp3".
            if (TextUtils.isEmpty(pathFromDb)) {
                baseDir?.path + "/" + audio.name
            } else {
                pathFromDb
            }
        } else {
            baseDir?.path + "/" + audio.name
        }

        fragment.context?.let {
            // The record is removed only after a successful move, so a failed file keeps its
            // record and stays listed as hidden.
            if (FileManager.instance.moveFile(audio.path, destinedPath, null, fragment.requireContext())) {
                hiddenDb?.getHiddenFilesDao()?.deleteByPath(audio.path)
                fragment.progressDialog?.onFileUnhidden(destinedPath)
            }
        }

        // Counted even when the move fails, so with the counter at 0 and total 3, the first file
        // shows 1 of 3.
        counter.element++
        progressDialog.element.setProgressAndTarget(counter.element, total)
    }

    FileHelper.logFilesUnhidden(fragment.requireActivity(), extension, size)
    // The completion callback touches the UI, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        fragment.finishUnhideSelectedFiles(progressDialog.element)
    }
}

internal suspend fun HiddenPhotosFragment.unhideFiles(
    isImportFavoritesAvailable: Boolean, percentageCount: Ref.IntRef, progressRef: Ref.ObjectRef<ProgressDialogHelper>, size: Int
) {
    val firstHiddenFile: HiddenFiles? = selectedPhotos.firstOrNull()
    val ext: String = FileHelper.normalizeExtension(firstHiddenFile?.path)

    val total: Int = selectedPhotos.size
    val folder: File? = FileManager.getUnhideFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (photo in selectedPhotos) {
        // Restore to the original location when known, otherwise to the default folder
        var destination = if (!isImportFavoritesAvailable) "${folder?.path}/${photo.name}"
        else {
            val originalPath = db.hiddenFilesDao.findOriginalPath(photo.path)
            if (TextUtils.isEmpty(originalPath)) "${folder?.path}/${photo.name}"
            else originalPath
        }
        getContext()?.let {
            if (FileManager.moveFile(photo.path, destination!!, null, requireContext())) {
                db.hiddenFilesDao?.delete(photo.path)
                progressDialog?.onFileMoved(destination)
            }
        }
        // Progress is measured against the caller's size, while the log below uses the local
        // selection count.
        percentageCount.element += 1
        progressRef.element.setProgressAndTarget(percentageCount.element, size)
    }
    FileHelper.logFilesUnhidden(requireActivity(), ext, total)
    withContext(Dispatchers.Main) { refreshPhotoViews(progressRef) }
}
