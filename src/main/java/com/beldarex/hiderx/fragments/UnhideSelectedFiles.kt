/*
 * Moves every selected hidden video back to a visible location. It uses the path stored in the
 * database when shouldNotReset is true and a path is found, and otherwise the default folder plus
 * the file's name. The caller's videos list receives the selection, and unSelected receives what
 * remains, which becomes the adapter's data. The shared counter and dialog advance once per file,
 * and then the main thread clears the selection, updates the views and dismisses the dialog.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import android.view.View
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unhideSelectedFiles(
    fragment: HiddenVideosFragment,
    videos: ArrayList<HiddenFiles>,
    shouldNotReset: Boolean,
    count: Ref.IntRef,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>,
    target: Int,
    unSelected: ArrayList<HiddenFiles>
) {
    val hiddenFiles = fragment.selectedVideos.firstOrNull()
    val filePath = FileHelper.normalizeExtension(hiddenFiles?.path)
    // Counted before the selection is cleared, so the log gets the number of files attempted.
    val filesTo = fragment.selectedVideos.size

    var sameFolder: File? =
        FileManager.defaultFolder()
    val dbInstance: HiddenFilesDatabase? = HiddenFilesDatabase.getDatabase(fragment.requireContext())
    // The loop iterates this copy, so fragment.videos can shrink inside the loop and the list
    // survives selectedVideos being cleared later.
    videos.addAll(fragment.selectedVideos)

    for (video in videos) {
        var destinationPath: String?
        if (dbInstance != null && shouldNotReset) {
            destinationPath = dbInstance.hiddenFilesDao().getNameByPath(video.path)
            if (TextUtils.isEmpty(destinationPath)) {
                // Example: default folder /x and name a.mp4 give /x/a.mp4.
                destinationPath = "${sameFolder?.path}/${video.name}"
            }
        } else {
            destinationPath = "${sameFolder?.path}/${video.name}"
        }

        fragment.context?.let {
            val moved = FileManager
                .moveFile(video.path, destinationPath!!, null, fragment.requireContext())
            // Only a successful move deletes the database row and notifies the ad loader.
            if (moved) {
                dbInstance?.hiddenFilesDao()?.delete(video.path)
                fragment.nativeAdLoader?.onFileUnhidden(destinationPath)
            }
        }

        // Every video is removed from the list and counted, whether or not it moved.
        fragment.videos.remove(video)
        progressDialogHelper.element.setProgressAndTarget(++count.element, target)
    }
    unSelected.addAll(fragment.videos)


    fragment.activity?.let { FileHelper.logFilesUnhidden(it,filePath,filesTo) }

    withContext(Dispatchers.Main) {
        fragment.selectedVideos.clear()
        fragment.adapter?.setVideos(unSelected)


        // When nothing is left hidden, the empty view replaces the list and its options.
        if (fragment.videos.isEmpty()) {
            fragment.binding.emptyView.visibility = View.VISIBLE
            fragment.binding.videoList.visibility = View.GONE
            fragment.binding.listOptions.visibility = View.GONE
            fragment.refreshAdSafely()
        }
        fragment.adapter?.notifyDataSetChanged()

        fragment.setActionMode(false)
        fragment.pendingAction = false

        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
            progressDialogHelper.element.dismissDelayed()

    }
}
