package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import android.text.TextUtils
import java.io.File
import kotlin.jvm.internal.Ref
import app.ui.FileHelper
import app.ui.FileManager

/**
 * Unlike the default variant, this neither switches to Main nor calls a finish step.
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
            // A name clash with an empty directory returns at once. The remaining files stay
            // unmoved and the selection is not cleared.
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
        // The counter advances whether or not the move succeeded.
        movedCount.element++
        progressRef.element!!.setProgressAndTarget(movedCount.element, total)
    }
    selectedPhotos.clear()
}
