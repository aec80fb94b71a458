/*
 * Moves each selected hidden audio into a destination folder and records each successful move's
 * new path in the hidden-files database. It advances a shared progress counter per file, then
 * switches to the main thread to reset the screen. File work runs on whatever dispatcher calls
 * this suspend function.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.files.ProgressDialogHelper
import app.util.FileMover
import app.util.TimeAndFileHelper
import util.setGone
import util.setVisible
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HiddenAudiosFragment.moveSelectedFilesToDefault(
    destinationFolder: String,
    counter: Ref.IntRef,
    progressHelper: ProgressDialogHelper,
    max: Int
) {
    for (audio in selectedFiles) {
        // For example, folder "/a" and audio "/x/song.mp3" give "/a/song.mp3".
        var newFilePath = destinationFolder + "/" + File(audio.path).name
        // On a name clash, the path from uniqueFilePath replaces the plain one.
        if (File(newFilePath).exists()) {
            newFilePath = TimeAndFileHelper
                .uniqueFilePath(destinationFolder, File(audio.path).name)
        }
        // A null context skips the move, and the stored path changes only when moveFile reports
        // success.
        if (context != null && FileMover
                .moveFile(audio.path, newFilePath, null, requireContext())
        ) {
            HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao
                .updatePath(audio.path, newFilePath, System.currentTimeMillis())
        }
        // The counter rises for every file, moved or not, so failures still advance progress.
        counter.element++
        progressHelper.setProgressRange(counter.element, max)
    }
    selectedFiles.clear()
    // View changes and the toast must run on the main thread, hence the switch.
    withContext(Dispatchers.Main) {
        dismissDialog()
        refreshData()
        binding.ivSelectAll.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_unchecked,
                null
            )
        )
        setGone(binding.rlSelectAll)
        setVisible(binding.btnUpload)
        setVisible(binding.audioStrip)
        setGone(binding.itemBinding.root)
        Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT)
            .show()
        progressHelper.postDismiss()
    }
}
