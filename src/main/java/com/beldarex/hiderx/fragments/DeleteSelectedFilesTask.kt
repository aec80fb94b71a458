/*
 * Deletes each entry of selectedFiles from disk and its hidden-files database row by path,
 * updating progress after each one. Then, on the main thread, it removes them from the list,
 * refreshes the adapter, toasts the count, leaves selection mode and dismisses the dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import android.widget.Toast
import app.files.ProgressDialogHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenFilesFragment.deleteSelectedFilesTask(
    progressDialog: ProgressDialogHelper,
    total: Int
) {
    var count = 0
    for (fdc in selectedFiles) {
        val file = File(fdc.path)
        file.delete()
        val db = HiddenFilesDatabase.getDatabase(requireContext())
        val hiddenFilesDao = db.hiddenFilesDao()
        hiddenFilesDao.deleteByPath(fdc.path)
        // Progress is count out of total, so with total 4 the dialog shows 1, 2, 3, then 4.
        count++
        progressDialog.setProgressRange(count, total)
    }
    withContext(Dispatchers.Main) {
        notifyFilesDeleted(progressDialog)
    }
}

private fun HiddenFilesFragment.notifyFilesDeleted(progressDialog: ProgressDialogHelper) {
    files?.removeAll(selectedFiles)
    fileAdapter?.setFiles(files!!)
    if (files!!.isEmpty()) {
        binding.zrpHiderxFilemanager.visibility = View.VISIBLE
    }
    fileAdapter?.notifyDataSetChanged()
    Toast.makeText(
        context,
        "${selectedFiles.size} files deleted",
        Toast.LENGTH_SHORT
    ).show()
    // Cleared only after the toast has read its size.
    selectedFiles.clear()
    setSelectionMode(false)
    if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
        progressDialog.postDismiss()
    }
}
