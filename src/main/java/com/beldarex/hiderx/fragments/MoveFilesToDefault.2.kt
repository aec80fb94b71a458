/*
 * Moves every selected hidden video into the folder `path`, updates its stored path in the
 * hidden-files database, and advances a shared progress dialog after each item. The counter and
 * dialog arrive as references, so their state is shared with the caller. Once the loop ends, the
 * selection is cleared and the screen is reset on the main thread.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import app.ui.hide
import app.ui.show
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenVideosFragment.moveFilesToDefault(path: String, count: Ref.IntRef, dialog: Ref.ObjectRef<ProgressDialogHelper>, size: Int) {
    for (video in selectedVideos!!) {
        var targetPath = path + "/" + File(video.path).getName()
        // Avoid overwriting a file that already exists in the target folder
        if (File(targetPath).exists()) {
            targetPath = FileHelper.uniqueFilePath(path, File(video.path).getName())
        }
        if (context != null) {
            // The database row is repointed only when moveFile reports success, so a failed move
            // keeps its old stored path.
            if (FileManager.moveFile(video.path, targetPath, null, requireContext())) {
                val db = HiddenFilesDatabase.getDatabase(requireContext())
                db.hiddenFilesDao().updatePath(video.path, targetPath, System.currentTimeMillis())
            }
        }
        // Progress advances for every selected video, whether or not it moved. For example, with
        // size 5 the third item sets progress 3 of 5.
        dialog.element.setProgressAndTarget(++count.element, size)
    }
    selectedVideos?.clear()
    withContext(Dispatchers.Main) {
        dismissDialog()
        refreshData()
        binding.ivSelectAll.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_select_all_off, null))
        binding.rlSelectAll.hide()
        binding.btnUpload.show()
        binding.selectionActions.root.hide()
        Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
        dialog.element.dismissDelayed()
    }
}
