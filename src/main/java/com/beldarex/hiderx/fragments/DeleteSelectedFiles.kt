package com.beldarex.hiderx.fragments

import android.view.View
import android.widget.Toast
import app.core.ProgressDialogHelper
import app.util.setInvisible
import app.util.setVisible
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * File and database work runs on the caller's dispatcher; only the UI updates switch to Main.
 */
internal suspend fun HiddenAudiosFragment.deleteSelectedFiles(
    progressDialog: ProgressDialogHelper,
    maxValue: Int
) {
    var progressValue = 0
    selectedFiles.forEach { hiddenFile ->
        val deletedFile = File(hiddenFile.path)

        deletedFile.delete()
        val db = HiddenFilesDatabase.getDatabase(requireContext())
        db?.hiddenFilesDao?.deleteByPath(hiddenFile.path)

        // Advances by one per selected file, whatever delete returned.
        progressValue++
        progressDialog.setProgressRange(progressValue, maxValue)
    }
    withContext(Dispatchers.Main) {

        selectedFiles.forEach {
            audioFiles.remove(it)
        }
        audioAdapter?.audios = audioFiles

        // Reads the size before the clear below, so the toast shows how many were deleted.
        Toast.makeText(context, "${selectedFiles.size} files deleted", Toast.LENGTH_SHORT).show()
        selectedFiles.clear()
        if (audioFiles.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.audioStrip.setInvisible()
            binding.recyclerView.visibility = View.GONE
            onRefreshAd()
        }
        // Called after the adapter gets the trimmed list, so removed rows disappear.
        audioAdapter?.notifyDataSetChanged()
        binding.itemBinding.root.setInvisible()
        binding.btnUpload.setVisible()
        binding.audioStrip.setVisible()
        binding.rlSelectAll.setInvisible()
        // Skips dismissing when the activity is gone, finishing or destroyed.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            progressDialog.postDismiss()
        }
    }
}
