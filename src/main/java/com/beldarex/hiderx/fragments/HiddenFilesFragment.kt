package com.beldarex.hiderx.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.databinding.HiddenFilesBinding
import com.beldarex.hiderx.dataclass.FileDataClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.HiddenFilesAdapter
import dialog.ProgressDialog
import util.FileUtils
import util.LoadingDialog

class HiddenFilesFragment : Fragment() {

    var selectedFiles = ArrayList<FileDataClass>()
    lateinit var binding: HiddenFilesBinding

    var adapter : HiddenFilesAdapter? = null
    var loadingDialog: LoadingDialog? = null

    var files : ArrayList<FileDataClass>? = null

    var storageLocation: String = ""

    private fun showFile(file: File) {

    }

    /**
     * When unhide is false, or no original path is recorded, each file goes to the storageLocation
     * folder under its own name. Otherwise it returns to the path stored when it was hidden.
     */
    private fun unHideSelectedFiles(unhide: Boolean) {
        setLoading(true)
        val progressDialog = ProgressDialog()
        progressDialog.show(requireActivity())
        // Taken before launching, so progress reads against the original selection, e.g. 2 of 5.
        val total = selectedFiles.size

        lifecycleScope.launch(Dispatchers.IO) {
            var unhiddenFiles = 0
            try {
                for (f in selectedFiles) {
                    val database = HiddenFilesDatabase.getDatabase(requireActivity())
                    var finalPath: String? = ""
                    if (database.hiddenFilesDao().exists(f.path)) {
                        finalPath =
                            HiddenFilesDatabase.getDatabase(requireActivity()).hiddenFilesDao()
                                .getHiddenPath(f.path!!)
                        HiddenFilesDatabase.getDatabase(requireActivity()).hiddenFilesDao()
                            .delete(f.path)
                    }
                    // Use the default folder when the original location is unknown or not wanted
                    if (finalPath.isNullOrEmpty() || !unhide) {
                        finalPath = FileUtils.getStoragePath(storageLocation) + "/" + f.name
                    }
                    // The fragment can detach while this loop runs on the IO dispatcher, and
                    // requireContext would then throw.
                    if (context != null) {
                        FileUtils.moveFile(
                            f.path, finalPath, {
                                loadingDialog?.show(finalPath)
                            }, requireContext()
                        )
                        val temp = File(finalPath)
                        showFile(temp)
                    }
                    unhiddenFiles++
                    progressDialog.setProgress(unhiddenFiles, total)
                }
            } catch (_: Throwable) {
            }

            // The list and view are updated on the main thread, only after the whole loop ends.
            withContext(Dispatchers.Main) {
                // This must run before selectedFiles.clear(), or nothing would be removed from
                // files.
                files?.removeAll(selectedFiles)
                selectedFiles.clear()
                adapter?.setFiles(files!!)
                if (files!!.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                }
                adapter?.notifyDataSetChanged()
                setLoading(false)
                progressDialog.dismiss()
            }
        }
    }

}
