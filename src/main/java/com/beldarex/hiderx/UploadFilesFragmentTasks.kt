package com.beldarex.hiderx

import adapters.FileListAdapter
import android.os.Environment
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ProgressDialogHelper
import com.beldarex.hiderx.dataclass.FileDataClass
import filters.DocumentsFileFilter
import filters.OthersFileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileFilter
import kotlin.jvm.internal.Ref

/** The filter of the picker's source type: documents (0), others (1), or every file. */
internal fun UploadFilesFragment.sourceFilter(): FileFilter? = when (getSourceType()) {
    0 -> DocumentsFileFilter()
    1 -> OthersFileFilter()
    else -> null
}

/**
 * First listing of the picker: the list and its adapter are set up on the main thread, then the
 * storage root is read with the source type's filter.
 */
suspend fun loadFiles(f: UploadFilesFragment) {
    withContext(Dispatchers.Main) {
        if (f.getFileItems() == null) f.setFileItems(ArrayList())
        val binding = UploadFilesFragment.getBinding(f) ?: return@withContext
        val items = f.getFileItems() ?: ArrayList<FileDataClass>().also { f.setFileItems(it) }
        binding.recyclerList.layoutManager = GridLayoutManager(f.context, 3)
        f.fileAdapter = FileListAdapter(items, binding.recyclerList, f.context, f, f, null)
        binding.recyclerList.adapter = f.fileAdapter
    }
    loadFolderFiles(f.sourceFilter(), Environment.getExternalStorageDirectory(), f)
}

fun loadParentContents(filter: FileFilter?, parent: File?, f: UploadFilesFragment) {
    loadFolderFiles(filter, parent, f)
}

fun loadFolderContents(filter: FileFilter?, path: String, f: UploadFilesFragment, folder: FileDataClass) {
    f.currentPath = folder.path
    loadFolderFiles(filter, File(path), f)
}

/** Hides the selected files one by one, advancing the dialog, and then closes the picker. */
suspend fun uploadSelectedFiles(
    f: UploadFilesFragment,
    progress: Int,
    progressDialog: ProgressDialogHelper,
    total: Int
) {
    val done = Ref.IntRef().apply { element = progress }
    val dialog = Ref.ObjectRef<ProgressDialogHelper>().apply { element = progressDialog }
    processFilesInBackground(f, done, dialog, total)
}

/** The selection is over: no file is marked, the count reads zero and the list is redrawn. */
fun resetSelectionUi(f: UploadFilesFragment) {
    f.selectedFiles.clear()
    f.setActionMode(false)
    val binding = UploadFilesFragment.getBinding(f) ?: return
    binding.captionView.text = "0 ${f.getString(R.string.vault_items_selected)}"
    f.fileAdapter?.notifyDataSetChanged()
}

/** Leaves the picker: the screen underneath takes over. */
fun destroyFragmentUi(f: UploadFilesFragment) {
    val activity = f.activity ?: return
    if (activity.isFinishing) return
    f.parentFragmentManager.popBackStack()
}
