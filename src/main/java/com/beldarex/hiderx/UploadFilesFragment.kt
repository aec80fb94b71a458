/*
 * Lets the user browse files, select some and copy them into a hidden folder, recording each copy
 * in the HiddenFiles database. onCreate reads the fragment arguments and decides sourceType,
 * rootPath and destination. onViewCreated relies on those values to set up the toolbar, start the
 * file load and observe the folder lists. Selection callbacks keep selectedFiles, the caption and
 * the toolbar in step. The action button starts uploadSelectedFiles, and the Factory companion
 * gives outside helpers access to copyFile, the binding and the adapter. The fields destination,
 * sourceType and selectedPaths are shared by the dialogs, the folder picker and copyFile.
 */
package com.beldarex.hiderx

import adapters.FileListAdapter
import adapters.FolderAdapter
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldarex.hiderx.activity.FilemanagerActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding2.GridScreenBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.RecyclerLayoutBinding
import app.core.ProgressDialogHelper
import filters.DocumentsFileFilter
import filters.OthersFileFilter
import listeners.FolderActionListener
import listeners.OnFileSelectedListener
import listeners.SelectionState
import java.io.File
import java.io.FileFilter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.ui.FileChangeListener
import app.ui.FileManager
import utils.hide
import utils.show

class UploadFilesFragment : BaseParentFragmentHiderx(), OnFileSelectedListener, SelectionState,
    FolderActionListener, CoroutineScope {

    internal var fileAdapter: FileListAdapter? = null
    private var progressDialog: FileChangeListener? = null
    /**
     * The list currently shown; it is cleared before a folder or its parent is loaded and replaced
     * through setFileItems.
     */
    private var fileItems: ArrayList<FileDataClass>? = null
    internal var currentPath: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var binding: GridScreenBinding? = null
    /**
     * coroutineContext delegates to this scope, so a bare launch { } runs on the main thread and
     * is cancelled in onDestroy.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var viewModel: DataViewModel? = null

    /**
     * Filled by onFileSelected, shrunk by onFileRemoved and emptied when another folder is opened;
     * its size drives the caption and updateEmptyState.
     */
    internal val selectedFiles = ArrayList<FileDataClass>()
    private var actionMode = false
    private var rootPath = ""
    /**
     * Folder paths under rootPath, filled by the LiveData observers and the new-folder dialog;
     * used for the duplicate-name check and handed to FolderAdapter.
     */
    private val selectedPaths = ArrayList<String>()
    private var tempFile: File? = null

    /** 0=Documents, 1=Others, 2=sorted by MIME type, 3=created folder **/
    private var sourceType = -1
    /**
     * The target folder for sourceTypes 0, 1 and 3; onCreate overwrites "Default" for those types,
     * and copyFile does not read it for type 2.
     */
    private var destination = "Default"
    private var hiderDirectory = ""
    internal var canRefresh = true
    private var createdFolder = false

    /**
     * The status text is set as soon as the coroutine is queued, so it shows while loadFiles runs
     * on the IO dispatcher.
     */
    private fun loadData() {
        launch {
            withContext(Dispatchers.IO) {
                loadFiles(this@UploadFilesFragment)
            }
        }
        requireBinding().toolbarBinding.statusText.text = getString(R.string.status_loading)

    }

    /**
     * Removes the MediaStore row whose DATA column equals the source's absolute path; it does
     * nothing when the fragment is detached.
     */
    private fun deleteFromMediaStore(file: File) {
        val resolver = context?.contentResolver ?: return
        val where = MediaStore.Files.FileColumns.DATA + "=?"
        val selectionArgs = arrayOf(file.absolutePath)
        resolver.delete(
            MediaStore.Files.getContentUri("external"),
            where,
            selectionArgs
        )
    }

    /**
     * Asks the media scanner to index the new copy at its hidden location.
     */
    private fun scanFile(file: File) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also {
            it.data = Uri.fromFile(file)
            context?.sendBroadcast(it)
        }
    }

    fun getDestinationDir(): String = destination

    /**
     * The messageText listener builds rootPath/name, e.g. "/root/Docs" + "Work" gives
     * "/root/Docs/Work". A name already in selectedPaths only shows titleText; a new one becomes
     * the destination. The folder itself is created later by copyFile's mkdir.
     */
    override fun showNewFolderDialog() {
        dismissDialog()
        val dialogBinding = InputDialogBinding.inflate(layoutInflater)
        // The variable is declared before the listeners so that both lambdas can dismiss the
        // dialog assigned at the end.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        dialogBinding.messageText.setOnClickListener {
            val folderName = dialogBinding.inputField.getText()
            val folderPath = "$rootPath/$folderName"
            if (selectedPaths.contains(folderPath)) {
                dialogBinding.titleText.visibility = View.VISIBLE
            } else {
                if (!TextUtils.isEmpty(folderPath)) {
                    selectedPaths.add(folderPath)
                    destination = folderPath
                    dialog?.dismiss()
                    requireBinding().toolbarBinding.folderNameView.text =
                        File(folderPath).name
                }
            }

        }
        dialogBinding.inputField.addTextChangedListener(FolderNameWatcher(dialogBinding))
        dialogBinding.confirmButton.setOnClickListener {
            dialog?.dismiss()
        }
        builder.setView(dialogBinding.root)
        dialog = builder.show()
    }

    fun getSelectedFiles(): ArrayList<FileDataClass> = this.selectedFiles

    override fun onPathSelected(folderPath: String?, position: Int?) {
        // A null folderPath throws here.
        this.destination = folderPath!!
        requireBinding().toolbarBinding.folderNameView.text = File(folderPath).name
    }

    fun copyFile(fileData: FileDataClass) {
        // Types 0, 1 and 3 use the chosen destination. Type 2 maps the extension to a MIME type
        // and then to a category folder, e.g. "a/B.JPG" gives "jpg", then "image/jpeg", then the
        // images path. Any other type yields "".
        var path = when (sourceType) {
            0, 1 -> {
                destination
            }

            2 -> {
                val myFileEx = File(fileData.path).extension.lowercase(Locale.getDefault())
                mimeToCategory(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(myFileEx)
                )
            }

            3 -> {
                destination
            }

            else -> {
                ""
            }
        }

        // The file on disk gets the shortened name, while the database record keeps the full
        // fileName and the original path.
        val fileName = FileManager.getFileName(fileData.path)!!
        val shortName = FileManager.shortenName(fileName, 17)
        // The size is read from the source before copying and stored formatted to two decimals.
        var size = File(fileData.path).length()

        val destinationDir = File(path)
        // mkdir creates only the last path element, so the parent directory must already exist.
        if (!destinationDir.exists()) destinationDir.mkdir()

        path = "$path/$shortName"
        try {
            // Checking context first keeps requireContext from throwing while the fragment is
            // detached.
            if (context != null) {
                // The MediaStore entry is removed, the copy scanned and the record inserted only
                // when copyFileTo reports success. Exceptions are logged and not rethrown.
                if (FileManager.copyFileTo(fileData.path, path, null, requireContext())) {
                    deleteFromMediaStore(File(fileData.path))
                    scanFile(File(path))
                    val hiddenFiles = HiddenFiles(
                        path,
                        fileName,
                        fileData.path,
                        FileManager.formatSize(size, 2),
                        fileData.mimeType,
                        System.currentTimeMillis(),
                        false,
                        fileData.isFile,
                        0
                    )
                    HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                        .insert(hiddenFiles)
                }
            }
        } catch (e: Exception) {
            AppLogger.getLogger().logError(e.toString())
            AppLogger.getLogger().logException(e)
        }

    }

    /**
     * Resets the caption to zero and then loads the parent of currentPath. The filter depends on
     * sourceType and stays null for types 2 and 3. The load runs in its own IO scope, apart from
     * the fragment's scope.
     */
    fun onPressedBack() {
        requireBinding().captionView.text =
            "0 ${getString(R.string.vault_items_selected)}"
        requireBinding().bottomPanel?.hide()
        fileItems?.clear()
        if (currentPath != null) {
            val parentFile = File(currentPath!!).parentFile
            var filter: FileFilter? = null
            when (sourceType) {
                0 -> {
                    filter = DocumentsFileFilter()
                }

                1 -> {
                    filter = OthersFileFilter()
                }

            }
            CoroutineScope(Dispatchers.IO).launch {
                loadParentContents(filter, parentFile, this@UploadFilesFragment)
            }
        }
    }

    override fun onFileRemoved(fileDataClass: FileDataClass) {
        selectedFiles.remove(fileDataClass)
        requireBinding().captionView.text = "${selectedFiles.size} ${getString(R.string.vault_files_selected)}"
        updateEmptyState()
    }

    override fun openFile(fileDataClass: ArrayList<FileDataClass>, position: Int) {
        (activity as FilemanagerActivity).openFile(fileDataClass, position)
    }

    /**
     * An empty selection leaves action mode and brings the ad back. A non-empty one shows the
     * toolbar and hides the ad, but does not set actionMode itself.
     */
    fun updateEmptyState() {
        if (selectedFiles.size == 0) {
            setActionMode(false)
            requireBinding().toolbarBinding.root.hide()
            resumeAndShowAd()
        } else {
            requireBinding().toolbarBinding.root.show()
            hideAd()
        }
    }

    fun setTempFile(tempFile: File?) {
        this.tempFile = tempFile
    }

    fun setCanRefresh(canRefresh: Boolean) {
        this.canRefresh = canRefresh
    }

    fun setFileItems(fileItems: ArrayList<FileDataClass>?) {
        this.fileItems = fileItems
    }


    /**
     * Opening a folder disables refresh and drops the whole selection before its contents load on
     * the IO dispatcher.
     */
    override fun onFolderClicked(fileDataClass: FileDataClass) {
        canRefresh = false
        selectedFiles.clear()
        requireBinding().captionView.text =
            "${selectedFiles.size} ${getString(R.string.vault_items_selected)}"
        updateEmptyState()
        fileItems?.clear()
        val path = fileDataClass.path
        var filter: FileFilter? = null
        when (sourceType) {
            0 -> {
                filter = DocumentsFileFilter()
            }

            1 -> {
                filter = OthersFileFilter()
            }

        }
        CoroutineScope(Dispatchers.IO).launch {
            loadFolderContents(filter, path, this@UploadFilesFragment, fileDataClass)
        }
    }

    /**
     * Resets the destination to rootPath and closes the folder bottom sheet.
     */
    override fun onRootSelected() {
        this.destination = this.rootPath
        dismissDialog()
        requireBinding().toolbarBinding.folderNameView.text = File(destination).name
    }

    override fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    override fun isActionMode(): Boolean? {
        return actionMode
    }


    override fun onFileSelected(fileDataClass: FileDataClass) {
        // This does not check for duplicates, so the same item added twice counts twice.
        selectedFiles.add(fileDataClass)
        requireBinding().captionView.text =
            "${selectedFiles.size} ${getString(R.string.vault_items_selected)}"
        updateEmptyState()
    }

    /**
     * The checks run in order: documents prefix, then others prefix, then the created-folder flag,
     * else type 2. A created folder under the documents path therefore still gets type 0. Missing
     * arguments make the !! throw, so the fragment must be built with newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        hiderDirectory = arguments?.getString(
            "PARAM_HIDER_DIRECTORY",
            FileManager.getVideosPath()
        )!!
        createdFolder = arguments?.getBoolean(
            "PARAM_IS_CREATED_FOLDER",
            false
        )!!
        if (hiderDirectory.startsWith(FileManager.getDocumentsPath())) {
            viewModel?.loadMyDocumentsFolders()
            destination = hiderDirectory
            sourceType = 0
            rootPath = FileManager.getDocumentsPath()
        } else if (hiderDirectory.startsWith(FileManager.getOthersPath())) {
            viewModel?.loadMyOthersFolders()
            destination = hiderDirectory
            sourceType = 1
            rootPath = FileManager.getOthersPath()
        } else if (createdFolder) {
            destination = hiderDirectory
            sourceType = 3
            rootPath = hiderDirectory
        } else {
            sourceType = 2
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is valid only between onCreateView and onDestroyView; requireBinding throws
        // outside that window.
        binding = GridScreenBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Cancelling first ends the coroutines started through this fragment's launch before the
        // base teardown runs.
        scope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBannerAd(view, 13)

        // Type 2 has no single destination, since each file's MIME type picks its folder, so the
        // change-location control is hidden.
        if (sourceType == 2) {
            requireBinding().toolbarBinding.llChangeLocation.hide()
        } else {
            requireBinding().toolbarBinding.folderNameView.text = File(destination).name
        }

        loadData()
        when (sourceType) {
            0 -> {
                // Each non-null emission replaces selectedPaths with the String elements of the
                // list and drops anything else.
                viewModel?.myDocumentsFolders
                    ?.observe(viewLifecycleOwner) { result ->
                    if (result != null) {
                        selectedPaths.clear()
                        (result as? List<*>)?.mapNotNullTo(selectedPaths) { it as? String }
                    }
                }
            }

            1 -> {

                viewModel?.myOthersFolders
                    ?.observe(viewLifecycleOwner) { result ->
                    if (result != null) {
                        selectedPaths.clear()
                        (result as? List<*>)?.mapNotNullTo(selectedPaths) { it as? String }
                    }
                }
            }

        }


        requireBinding().firstFrame.setOnClickListener {
            (activity as FilemanagerActivity).onBackPressed()
        }

        requireBinding().toolbarBinding.cancelButton.setOnClickListener {
            cancelActionMode()
        }

        // Shows a progress dialog and creates the FileChangeListener only once. It then starts
        // uploadSelectedFiles on the main scope with progress 0 and the selection count taken at
        // the moment of the click.
        requireBinding().toolbarBinding.actionButton.setOnClickListener {
            var progressDialog = ProgressDialogHelper(activity)
            progressDialog.showDialog(getString(R.string.hiding_files))
            var progress = 0
            val size = selectedFiles.size
            if (this.progressDialog == null) {
                this.progressDialog = FileChangeListener(context)
            }
            launch {
                uploadSelectedFiles(this@UploadFilesFragment, progress, progressDialog, size)
            }
        }

        // FolderAdapter gets this fragment as its listener, so a pick arrives in onPathSelected,
        // onRootSelected or showNewFolderDialog. The sheet is stored so that dismissDialog can
        // close it.
        requireBinding().toolbarBinding.llChangeLocation.setOnClickListener {
            val binding=RecyclerLayoutBinding.inflate(layoutInflater)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = FolderAdapter(rootPath, this.selectedPaths, this)
            binding.imageView.setOnClickListener {
                dismissDialog()
            }
            bottomSheetDialog= BottomSheetDialog(requireContext())
            bottomSheetDialog?.setContentView(binding.root)
            bottomSheetDialog?.setCanceledOnTouchOutside(true)
            bottomSheetDialog?.show()
        }
    }


    fun cancelActionMode() {
        lifecycleScope.launch(Dispatchers.IO) {
            // This throws if fileItems was never set. The flags are cleared on the IO dispatcher
            // before the UI reset runs on the main thread.
            getFileItems()!!.forEach { it.isSelected = false }

            withContext(Dispatchers.Main) {
                resetSelectionUi(this@UploadFilesFragment)
            }
        }
    }

    fun clearResult() {
        // Only the documents LiveData is cleared; myOthersFolders is left untouched.
        viewModel?.myDocumentsFolders?.setValue(null)
    }

    fun destroyFragment() {
        launch {
            withContext(Dispatchers.Main) {
                destroyFragmentUi(this@UploadFilesFragment)
            }
        }

    }

    /**
     * Exposes private members to code outside the class. Unlike requireBinding, getBinding returns
     * null once the view is gone.
     */
    companion object Factory {
        fun getBinding(f: UploadFilesFragment): GridScreenBinding? = f.binding

        fun getFileAdapter(f: UploadFilesFragment): FileListAdapter? = f.fileAdapter

        fun onFileReady(f: UploadFilesFragment, fileData: FileDataClass) = f.copyFile(fileData)

        fun onDestroyRequested(f: UploadFilesFragment) = f.destroyFragment()

        /**
         * The bundle keys must match the ones onCreate reads.
         */
        fun newInstance(hiderDirectory: String, isCreatedFolder: Boolean): UploadFilesFragment {
            val bundle = Bundle()
            bundle.putString("PARAM_HIDER_DIRECTORY", hiderDirectory)
            bundle.putBoolean("PARAM_IS_CREATED_FOLDER", isCreatedFolder)
            val fragment = UploadFilesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun requireBinding(): GridScreenBinding = binding!!

    fun setCurrentPath(currentPath: String?) {
        this.currentPath = currentPath
    }

    fun getCurrentPath(): String? {
        return currentPath
    }

    fun getTempFile(): File? = tempFile

    /**
     * The same toolbar and ad switch as updateEmptyState, but this also records the mode that
     * isActionMode returns.
     */
    override fun setActionMode(enabled: Boolean) {
        this.actionMode = enabled
        if (enabled.not()) {
            requireBinding().toolbarBinding.root.hide()
            resumeAndShowAd()
        } else {
            requireBinding().toolbarBinding.root.show()
            hideAd()
        }
    }

    fun getSourceType(): Int {
        return sourceType
    }

    override fun getDestination(): String = this.destination

    /** Picks the hidden folder a file of the given MIME type belongs in. */
    fun mimeToCategory(currentType: String?): String {
        // A null type, such as an unknown extension, goes to the others folder.
        if (currentType == null)
            return FileManager.getOthersPath()
        // The type prefixes are checked before the document rules. "application/pdf" gives
        // documents, a type containing "document" gives documents, and "text/plain" falls through
        // to others.
        return when {
            currentType.startsWith("audio") -> FileManager.getAudioPath()
            currentType.startsWith("image") -> FileManager.getImagesPath()
            currentType.startsWith("video") -> FileManager.getVideosPath()

            currentType.endsWith("pdf") -> FileManager.getDocumentsPath()
            currentType.contains("document") -> FileManager.getDocumentsPath()
            currentType.endsWith("msword") -> FileManager.getDocumentsPath()

            else -> FileManager.getOthersPath()
        }
    }

    fun getCanRefresh(): Boolean = this.canRefresh

    fun getFileItems(): ArrayList<FileDataClass>? {
        return fileItems
    }
}
