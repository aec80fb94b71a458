/*
 * Holds two move helpers. A suspend loop moves the selected hidden audios into a folder and points
 * their database rows at the new paths. A video-fragment routine resets the selection UI, shows a
 * toast and dismisses the shared progress dialog after its delay.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFilesDatabase
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import java.io.File
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.ui.hide
import app.ui.show
import com.beldarex.hiderx.R
import kotlin.jvm.internal.Ref

suspend fun HiddenAudiosFragment.moveFilesToFolder(folderPath: String?, dialog: ProgressDialogHelper, total: Int) {
    var completed = 0
    for (audio in selectedAudios) {
        var destination = "$folderPath/" + File(audio.path).name
        if (File(destination).exists()) {
            // If the folder path is empty or null and the name is taken, the whole loop ends:
            // later files stay where they are and the selection is not cleared.
            if (!TextUtils.isEmpty(folderPath)) {
                destination = FileHelper.uniqueFilePath(folderPath!!, File(audio.path).name)
            } else {
                return
            }
        }
        // Context is read once. A detached fragment skips the move but still advances progress.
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
    selectedAudios.clear()
}

fun HiddenVideosFragment.moveFilesToFolder(dialog: Ref.ObjectRef<ProgressDialogHelper>) {
    dismissDialog()
    refreshData()
    binding.ivSelectAll?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_select_all_off, null))
    binding.rlSelectAll?.hide()
    binding.btnUpload.show()
    binding.includedHeader.root.hide()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    // The dialog is read through the Ref's element when this runs, not when the Ref was made.
    dialog.element.dismissDelayed()
}
