package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.EventLogger
import app.ui.FileManager

internal suspend fun HiddenPhotosFragment.unhideFiles(
    isImportFavoritesAvailable: Boolean, percentageCount: Ref.IntRef, progressRef: Ref.ObjectRef<ProgressDialogHelper>, size: Int
) {
    val firstHiddenFile: HiddenFiles? = selectedPhotos.firstOrNull()
    // The logged extension comes from the first selected file only.
    val ext: String = EventLogger.normalizeExtension(firstHiddenFile?.path)

    val total: Int = selectedPhotos.size
    val folder: File? = FileManager.getUnhideFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (photo in selectedPhotos) {
        // Restore to the original location when known, otherwise to the default folder
        var destination = if (!isImportFavoritesAvailable) "${folder?.path}/${photo.name}"
        else {
            // A null or empty stored path falls back to the unhide folder.
            val originalPath = db.hiddenFilesDao.findOriginalPath(photo.path)
            if (TextUtils.isEmpty(originalPath)) "${folder?.path}/${photo.name}"
            else originalPath
        }
        // A detached fragment skips the move but still advances the progress.
        getContext()?.let {
            if (FileManager.moveFile(photo.path, destination!!, null, requireContext())) {
                // The database row is removed only after a successful move, so a failed move
                // leaves the file listed as hidden.
                db.hiddenFilesDao?.delete(photo.path)
                progressDialog?.onFileMoved(destination)
            }
        }
        percentageCount.element += 1
        progressRef.element.setProgressAndTarget(percentageCount.element, size)
    }
    EventLogger.logFilesUnhidden(requireActivity(), ext, total)
    // Refreshing touches views, so it runs on the main thread.
    withContext(Dispatchers.Main) { refreshPhotoViews(progressRef) }
}
