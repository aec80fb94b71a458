/*
 * Deletes the selected hidden files, once for the audio screen and once for the photo screen. Each
 * variant deletes every file and its database row while advancing a progress dialog, then switches
 * to the main thread to drop the deleted entries from the shown list, toast a count and choose
 * between the list and the empty view. The selection doubles as the set of deleted files: an entry
 * whose file survives is removed from it, so what remains is what leaves the list and is counted.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import android.widget.Toast
import app.core.ProgressDialogHelper
import app.util.setInvisible
import app.util.setVisible
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import app.files.ProgressDialogHelper as FilesProgressDialogHelper
import util.setGone
import kotlin.jvm.internal.Ref

/**
 * Progress runs from 1 up to the selection size and is shown against maxValue.
 */
internal suspend fun HiddenAudiosFragment.deleteSelectedFiles(
    progressDialog: ProgressDialogHelper,
    maxValue: Int
) {
    var progressValue = 0
    // Loops over a copy because failed entries are removed from selectedFiles inside the loop.
    selectedFiles.toList().forEach { hiddenFile ->
        val deletedFile = File(hiddenFile.path)

        // A file that is deleted now or was already missing counts as gone, so its row is removed;
        // if getDatabase yields null the row is kept.
        if (deletedFile.delete() || !deletedFile.exists()) {
            val db = HiddenFilesDatabase.getDatabase(requireContext())
            db?.hiddenFilesDao()?.deleteByPath(hiddenFile.path)
        } else {
            selectedFiles.remove(hiddenFile)
        }

        // Counts every file, failed or not. With 3 selected and the second failing, progress reads
        // 1, 2, 3 but the toast says 2.
        progressValue++
        progressDialog.setProgressRange(progressValue, maxValue)
    }
    withContext(Dispatchers.Main) {

        // Only deleted files are left in the selection at this point.
        selectedFiles.forEach {
            audioFiles.remove(it)
        }
        audioAdapter?.audios = audioFiles

        // The count comes from the selection, so the toast must come before clear().
        Toast.makeText(context, "${selectedFiles.size} files deleted", Toast.LENGTH_SHORT).show()
        selectedFiles.clear()
        if (audioFiles.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.audioStrip.setInvisible()
            binding.recyclerView.visibility = View.GONE
            onRefreshAd()
        }
        audioAdapter?.notifyDataSetChanged()
        binding.itemBinding.root.setInvisible()
        if (audioFiles.isNotEmpty()) {
            binding.btnUpload.setVisible()
            binding.audioStrip.setVisible()
        }
        binding.rlSelectAll.setInvisible()
        // The dialog is dismissed only while the host activity is alive and not finishing.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            progressDialog.postDismiss()
        }
    }
}

/**
 * count and dialog are shared holders, so progress continues from the caller's current value and
 * the dialog is read at each use.
 */
internal suspend fun HiddenPhotosFragment.deleteSelectedFiles(
    count: Ref.IntRef,
    dialog: Ref.ObjectRef<FilesProgressDialogHelper>,
    total: Int
) {
    for (file in selectedPhotos.toList()) {
        try {
            val target = File(file.path)
            // A file that is still there keeps its row and stays in the list.
            if (!target.delete() && target.exists()) {
                selectedPhotos.remove(file)
                continue
            }
            HiddenFilesDatabase.getDatabase(requireContext())
                .hiddenFilesDao()
                .deleteByPath(file.path)
            // Only successful deletions advance progress, unlike the audio variant.
            val currentProgress = ++count.element
            dialog.element.setProgressRange(currentProgress, total)

        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops instead of treating it as a
            // failed file.
            if (e is CancellationException) throw e
            // A file that fails stays in the list and is not counted.
            selectedPhotos.remove(file)
        }
    }

    withContext(Dispatchers.Main) {
        for (i in selectedPhotos) {
            allPhotos.remove(i)
        }
        photoAdapter?.setPhotos(allPhotos)
        Toast.makeText(
            context,
            selectedPhotos.size.toString() + " files deleted",
            Toast.LENGTH_SHORT
        ).show()
        selectedPhotos.clear()
        // Leaves selection mode before the views are updated.
        setActionMode(false)
        if (allPhotos.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.photoStrip.setGone()
            binding.recyclerView.visibility = View.GONE
            refreshAd()

        } else {
            binding.emptyView.visibility = View.GONE
            binding.btnUpload.visibility = View.VISIBLE
            binding.photoStrip.setVisible()
            binding.recyclerView.visibility = View.VISIBLE
        }
        photoAdapter?.notifyDataSetChanged()
        binding.headerBinding.root.setGone()
        if (allPhotos.isNotEmpty()) {
            binding.btnUpload.setVisible()
            binding.photoStrip.setVisible()
        }
        binding.rlSelectAll.setGone()
        // Dismissed without checking the activity, unlike the audio variant.
        dialog.element.postDismiss()
    }
}
