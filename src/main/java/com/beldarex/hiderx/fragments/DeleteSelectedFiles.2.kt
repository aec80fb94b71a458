package com.beldarex.hiderx.fragments

import android.view.View
import android.widget.Toast

import app.files.ProgressDialogHelper
import util.setGone
import util.setVisible

import com.beldarex.hiderx.database.HiddenFilesDatabase

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HiddenPhotosFragment.deleteSelectedFiles(
    count: Ref.IntRef,
    dialog: Ref.ObjectRef<ProgressDialogHelper>,
    total: Int
) {
    for (file in selectedPhotos) {
        try {
            File(file.path).delete()
            // If requireContext throws because the fragment is detached, the catch skips this
            // file.
            HiddenFilesDatabase.getDatabase(requireContext())
                .hiddenFilesDao()
                .deleteByPath(file.path)
            // The count lives in an IntRef so progress keeps adding up across calls that share it.
            val currentProgress = ++count.element
            dialog.element.setProgressRange(currentProgress, total)

        } catch (e: Throwable) {
            // A file that fails is skipped and not counted.
        }
    }

    // The list, adapter, views and toast are all touched on the main thread.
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
        // The selection is cleared only after the toast has read its size.
        selectedPhotos.clear()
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
        binding.btnUpload.setVisible()
        binding.photoStrip.setVisible()
        binding.rlSelectAll.setGone()
        // The dialog is dismissed last, after the UI reflects the deletions.
        dialog.element.postDismiss()
    }
}
