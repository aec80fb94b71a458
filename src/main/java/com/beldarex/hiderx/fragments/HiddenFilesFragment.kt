/*
 * Lists the entries of one folder on disk and moves a user's selection of hidden files back out to
 * a destination folder. loadFiles reads the folder named by currentPath, skips names that start
 * with a dot, and returns folders sorted by name followed by files sorted newest first. The
 * adapter reports selection through the listener callbacks, which add to or remove from
 * selectedFiles, and leaving action mode clears every mark. unHideSelectedFiles works through that
 * selection on the IO dispatcher, deletes the database record of each file that moved, and then,
 * on the main thread, drops the moved entries from files and redraws the list.
 */
package com.beldarex.hiderx.fragments

import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.databinding.HiddenFilesBinding
import com.beldarex.hiderx.dataclass.FileDataClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.FileListAdapter2 as HiddenFilesAdapter
import app.core.ProgressDialogHelper
import app.ui.FileChangeListener
import app.ui.FileManager as FileUtils
import app.ui.FileChangeListener as LoadingDialog
import app.util.FileMover
import callback.FolderCallback
import com.beldarex.hiderx.activity.FilemanagerActivity
import listeners.OnFileSelectedListener
import listeners.SelectionState
import utils.ShareDialog

class HiddenFilesFragment : Fragment(), OnFileSelectedListener, SelectionState {

    /**
     * Holds the entries chosen in the list; onFileSelected never adds the same entry twice, and
     * resetSelection and a finished unhide both empty it.
     */
    var selectedFiles = ArrayList<FileDataClass>()
    lateinit var binding: HiddenFilesBinding

    var adapter : HiddenFilesAdapter? = null
    /**
     * onViewCreated points this at the same object as fileOperator when it is still null, and it
     * is told the destination path of each moved file.
     */
    var loadingDialog: LoadingDialog? = null

    var files : ArrayList<FileDataClass>? = null

    var storageLocation: String = ""

    private fun showFile(file: File) {

    }

    /**
     * With unhide true a file goes back to the path recorded for it when a record exists; with
     * unhide false every file goes to the category folder, even one that has a record.
     */
    private fun unHideSelectedFiles(unhide: Boolean) {
        setLoading(true)
        val progressDialog = ProgressDialogHelper(requireActivity())
        progressDialog.showDialog(getString(com.example.resources.R.string.D0))
        // The count is taken before the loop so the progress dialog has a fixed denominator.
        val total = selectedFiles.size

        lifecycleScope.launch(Dispatchers.IO) {
            var unhiddenFiles = 0
            val movedFiles = ArrayList<FileDataClass>()
            try {
                for (f in selectedFiles) {
                    val database = HiddenFilesDatabase.getDatabase(requireActivity())
                    // Starting empty makes a file with no record fall through to the category
                    // folder below.
                    var finalPath: String? = ""
                    val recorded = database.hiddenFilesDao().exists(f.path)
                    if (recorded) {
                        finalPath =
                            HiddenFilesDatabase.getDatabase(requireActivity()).hiddenFilesDao()
                                .getHiddenPath(f.path!!)
                    }
                    // Use the default folder when the original location is unknown or not wanted
                    if (finalPath.isNullOrEmpty() || !unhide) {
                        // For example, a file named a.jpg ends up at categoryPath(category)
                        // followed by "/a.jpg".
                        finalPath = FileUtils.categoryPath(category) + "/" + f.name
                    }
                    // When the fragment has lost its context the file is not moved, but it is
                    // still counted for progress.
                    if (context != null) {
                        val moved = FileUtils.moveFile(
                            f.path, finalPath, {
                                loadingDialog?.onFileUnhidden(finalPath)
                            }, requireContext()
                        )
                        // A file that was not moved keeps its record and stays listed.
                        if (moved) {
                            if (recorded) {
                                database.hiddenFilesDao().delete(f.path)
                            }
                            movedFiles.add(f)
                        }
                        val temp = File(finalPath)
                        showFile(temp)
                    }
                    // Skipped and failed files count too, so the progress reaches total once the
                    // loop has run through every file.
                    unhiddenFiles++
                    progressDialog.setProgress(unhiddenFiles, total)
                }
            } catch (_: Throwable) {
            }

            // The list, the adapter and the views are changed on the main thread.
            withContext(Dispatchers.Main) {
                // Only the files that were actually moved are removed from files.
                files?.removeAll(movedFiles)
                selectedFiles.clear()
                adapter?.setFiles(files!!)
                // The empty view is only ever shown here; a list that still has entries leaves its
                // visibility as it was.
                if (files!!.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                }
                adapter?.notifyDataSetChanged()
                setLoading(false)
                progressDialog.dismiss()
            }
        }
    }

    internal var currentPath: String? = null
    var category: Int? = null
    var shareDialog: ShareDialog? = null
    var fileOperator: FileChangeListener? = null
    val sharedTempPaths = ArrayList<String>()
    private var pickerCallback: FolderCallback? = null
    private var moveMode = false
    private var filterText: String? = null
    private var viewMode = 0
    private var actionMode = false

    var fileAdapter: HiddenFilesAdapter?
        get() = adapter
        set(value) { adapter = value }

    var allFiles: ArrayList<FileDataClass>?
        get() = files
        set(value) { files = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HiddenFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fileOperator and loadingDialog end up as the same instance unless one of them was set
        // beforehand.
        if (fileOperator == null) fileOperator = FileChangeListener(context)
        if (loadingDialog == null) loadingDialog = fileOperator
        lifecycleScope.launch(Dispatchers.IO) { initFileList() }
    }

    fun setPickerCallback(callback: FolderCallback?) {
        pickerCallback = callback
    }

    fun setMoveMode(enabled: Boolean) {
        moveMode = enabled
    }

    fun setFilterText(text: String?) {
        filterText = text
    }

    fun setViewMode(mode: Int) {
        viewMode = mode
    }

    fun setCurrentPath(path: String?) {
        currentPath = path
    }

    /**
     * Returns true only when filterText is neither null nor empty, and getInitialPath hands back
     * that same text.
     */
    fun hasInitialPath(): Boolean = !filterText.isNullOrEmpty()

    fun getInitialPath(): String? = filterText

    fun getDisplayName(path: String): String = File(path).name

    fun isAtRoot(): Boolean {
        // A null currentPath counts as the root; otherwise the absolute paths are compared with
        // FileMover.rootDir().
        val path = currentPath ?: return true
        return File(path).absolutePath == FileMover.rootDir().absolutePath
    }

    fun updateFiles(list: ArrayList<FileDataClass>?) {
        // A null list becomes a new empty list, so files is never null after this call.
        files = list ?: ArrayList()
    }

    fun getLoadedFiles(): ArrayList<FileDataClass>? = loadFiles()

    /**
     * Returns null when currentPath is unset and an empty list when listFiles gives null, for
     * example when the path is not a readable folder.
     */
    fun loadFiles(): ArrayList<FileDataClass>? {
        val dir = File(currentPath ?: return null)
        val children = dir.listFiles() ?: return ArrayList()
        val folders = ArrayList<FileDataClass>()
        val plainFiles = ArrayList<FileDataClass>()
        for (child in children) {
            // Entries whose names start with a dot are left out of both lists.
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                // A folder entry has an empty size string and holds its child count, which is 0
                // when its children cannot be listed.
                folders.add(
                    FileDataClass(
                        child.path, child.name, "", false,
                        child.listFiles()?.size ?: 0, null, false, child.lastModified()
                    )
                )
            } else {
                // For "Photo.JPG" this gives "jpg"; a name without a dot gives an empty extension,
                // and the MIME type then comes back null.
                val extension = child.name.substringAfterLast('.', "").lowercase()
                plainFiles.add(
                    FileDataClass(
                        child.path, FileUtils.getOriginalName(child.name, 17),
                        FileUtils.formatFileSize(child.length(), 1), true, 0,
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension),
                        false, child.lastModified()
                    )
                )
            }
        }
        // Folders are sorted A to Z without regard to case, and files are sorted by newest
        // modification time first, so folders are always listed before files.
        folders.sortBy { it.name.lowercase() }
        plainFiles.sortByDescending { it.updateTimeStamp }
        return ArrayList<FileDataClass>(folders.size + plainFiles.size).apply {
            addAll(folders)
            addAll(plainFiles)
        }
    }

    fun refreshData() {
        // Nothing is launched while the fragment is not attached to an activity.
        if (!isAdded) return
        lifecycleScope.launch(Dispatchers.IO) { refreshDataLoad() }
    }

    fun loadDirectoryContents() {
        // Nothing happens when there is no current path or the folder has no parent; otherwise the
        // selection is cleared before moving up one level.
        val parent = currentPath?.let { File(it).parentFile } ?: return
        resetSelection()
        currentPath = parent.path
        refreshData()
    }

    fun setLoading(loading: Boolean) {
        // Only a false value acts, by closing the share dialog; a true value changes nothing.
        if (!loading) shareDialog?.dismiss()
    }

    fun dismissDialog() {
        shareDialog?.dismiss()
        // The reference is cleared so currentDialog returns null afterwards.
        shareDialog = null
    }

    fun currentDialog(): ShareDialog? = shareDialog

    fun setCurrentDialog(dialog: ShareDialog?) {
        shareDialog = dialog
    }

    fun setSelectionMode(enabled: Boolean) = setActionMode(enabled)

    fun resetSelection() {
        files?.forEach { it.isSelected = false }
        selectedFiles.clear()
        actionMode = false
        adapter?.notifyDataSetChanged()
    }

    override fun setActionMode(actionMode: Boolean) {
        this.actionMode = actionMode
        // Switching off runs resetSelection, which sets the flag to false again and removes every
        // mark.
        if (!actionMode) resetSelection()
    }

    override fun isInActionMode(): Boolean = actionMode

    override fun onFileSelected(fileDataClass: FileDataClass) {
        // The check uses equals on FileDataClass, so an equal entry is not added a second time.
        if (!selectedFiles.contains(fileDataClass)) selectedFiles.add(fileDataClass)
    }

    override fun onFileRemoved(fileDataClass: FileDataClass) {
        selectedFiles.remove(fileDataClass)
        // Removing the last selected entry ends action mode, which in turn resets the selection.
        if (selectedFiles.isEmpty()) setActionMode(false)
    }

    override fun onFolderClicked(fileDataClass: FileDataClass) {
        // currentPath changes at once, before openFolder runs in the coroutine.
        currentPath = fileDataClass.path
        lifecycleScope.launch { openFolder(fileDataClass) }
    }

    /**
     * The safe cast means nothing opens when the host activity is not a FilemanagerActivity.
     */
    override fun openFile(fileDataClass: ArrayList<FileDataClass>, position: Int) {
        (activity as? FilemanagerActivity)?.openFile(fileDataClass, position)
    }

    companion object {
        /**
         * Hands back the fragment's own list, so changes made through it show up in
         * sharedTempPaths.
         */
        fun getTempFilesOf(fragment: HiddenFilesFragment): ArrayList<String> = fragment.sharedTempPaths

        fun scanMediaFileStatic(fragment: HiddenFilesFragment, file: File) {
            val context = fragment.context ?: return
            // Passing null for the MIME types and the callback lets the scanner work out the type
            // itself, and no completion is reported.
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        }
    }
}
