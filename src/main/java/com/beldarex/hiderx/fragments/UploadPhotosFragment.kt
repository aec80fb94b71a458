/*
 * Shows the device's photos in a three-column grid and lets the user select some and hide them by
 * moving each file into a hider folder and recording it in the hidden-files database. An
 * activity-scoped view model supplies three observed streams: all photos, the list of photo folder
 * paths, and a map from folder entries to their photos. The map feeds a folder sheet whose first
 * entry always means all photos, and picking an entry swaps the grid's list. Selection events from
 * the item adapter keep selectedItems and the items' selected flags in step. Hide, or choosing or
 * creating a destination folder in the album sheet, runs the moves on the IO dispatcher and then
 * pops this fragment off the back stack.
 */
package com.beldarex.hiderx.fragments

import adapters.FolderAdapter
import adapters.ItemAdapter
import app.core.AnalyticsLogger
import app.core.ProgressDialogHelper
import app.ui.AudioSelectionListener
import app.ui.FileChangeListener
import app.ui.FileManager
import app.ui.FolderTitleAdapter
import app.ui.binding2.DetailScreenBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.RecyclerLayoutBinding
import app.ui.hide
import listeners.FolderActionListener
import listeners.FragmentNavigator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.BaseParentFragmentHiderx
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.PhotosActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.SimpleDataClass
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the listener for the item adapter, the folder title adapter and the destination folder
 * adapter, so selection, tab and destination callbacks all land here. It is its own coroutine
 * scope, tied to a MainScope that onDestroy cancels.
 */
class UploadPhotosFragment : BaseParentFragmentHiderx(), FragmentNavigator, CoroutineScope,AudioSelectionListener ,
    FolderActionListener {

    companion object {
        /**
         * Builds the fragment with the target hider directory in its arguments; onCreate reads it
         * back into currentPath under the same key.
         */
        fun newInstance(hiderDirectory: String): UploadPhotosFragment {
            val fragment = UploadPhotosFragment()
            val args = Bundle()
            args.putString("PARAM_HIDER_DIRECTORY", hiderDirectory)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the first context seen in onAttach; onHiderMapLoaded does nothing while this is null.
     */
    private var attachedContext: Context? = null
    private var hideProgress: FileChangeListener? = null
    /**
     * Backs coroutineContext, so every launch in this class starts on the main thread and is
     * cancelled with the fragment.
     */
    private val scope = MainScope()
    /**
     * Lazy, so the layout is inflated on first use, which is already in onCreate when the progress
     * bar is shown.
     */
    private val binding by lazy { inflateBinding() }
    private var folderName: String = "Default"
    /**
     * Destination folder for hiding; replaced by the argument in onCreate and by later folder
     * choices.
     */
    var currentPath = ""
    /**
     * Ordered selection keyed by path; onItemSelected skips duplicates and onItemDeselected
     * removes the first path match.
     */
    var selectedItems = ArrayList<SimpleDataClass>()
    /**
     * Last non-empty all-photos list, kept so tab 0 can be restored after viewing a folder.
     */
    private var photos: List<SimpleDataClass> = ArrayList()
    private var folderRecycler: RecyclerView? = null
    /**
     * Entries shown in the folder sheet; index 0 is the all-photos label, and index i+1 names
     * folderKeys[i].
     */
    private val folderTitles = ArrayList<String>()
    private var folderAdapter: FolderTitleAdapter? = null
    private var folderSheet: BottomSheetDialog? = null
    private var albumSheet: BottomSheetDialog? = null
    /**
     * Folder entry to its photos, as delivered by the view model; read when a folder tab is chosen
     * and when selection flags are set or cleared.
     */
    private var folderToItems = HashMap<SimpleDataClass, List<SimpleDataClass>>()
    private lateinit var photosAdapter: ItemAdapter
    /**
     * Keys of folderToItems in the same order their names were added to folderTitles, so a tab
     * position maps to folderKeys[position - 1].
     */
    private var folderKeys: Array<SimpleDataClass>? = null
    private var folderPaths: ArrayList<String>? = null
    private  var allLabel="";
    private var viewModel: DataViewModel? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Works on a path-unique copy of the selection, so an item listed twice is moved only once;
     * with nothing selected it returns before showing the progress dialog.
     */
    private fun hideTheItems() {
        val selectedItems = selectedItems.distinctBy { it.path }
        if (selectedItems.isEmpty()) return

        val progressDialog = ProgressDialogHelper(activity)
        val message = getString(R.string.hiding_items)
        progressDialog.showDialog(message)

        val totalItems = selectedItems.size
        var processedItems = 0

        if (activity != null && activity is PhotosActivity) {
            val photosActivity = activity as PhotosActivity

            if (photosActivity.getFromHomeScreen()) {
                AnalyticsLogger.logEvent(
                    context,
                    "BTN_Hide",
                    "Coming_From",
                    "Callock_Upload_Photos"
                )
            } else {
                AnalyticsLogger.logEvent(context, "BTN_Hide", "Coming_From", "Callock_Photos")
            }
        }
        if (hideProgress == null) {
            hideProgress = FileChangeListener(context)
        }
        // The moves run off the main thread inside the fragment scope; the dialog is dismissed and
        // the fragment popped back on the main thread afterwards. The counter rises once per item
        // after hideItem returns, whether or not the move succeeded.
        launch {
            withContext(Dispatchers.IO) {
                selectedItems.forEach { item ->
                    hideItem(item, currentPath)
                    processedItems++
                }
            }
            progressDialog.dismissDialog()
            if (processedItems == totalItems) {
                destroyFragment()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the first attached context and ignores later ones.
        if (attachedContext == null) {
            attachedContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allLabel= getString(R.string.all_photos)
        // Scoped to the activity, so the loaded lists are shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        viewModel?.loadAllPhotos()
        viewModel?.loadMyPhotosFolders()
        viewModel?.loadRootFolders()
        // Falls back to the default photos path when the argument is absent.
        currentPath = arguments?.getString("PARAM_HIDER_DIRECTORY", FileManager.getDefaultPhotosPath())!!
        folderName = currentPath
        binding.progressBar.visibility = View.VISIBLE
    }

    fun onBackButtonClick(
        v:View
    ) {
        destroyFragment()
    }

    /**
     * Builds a new sheet and adapter on each open over the shared folderTitles list;
     * folderRecycler is kept so onHiderMapLoaded can swap in a fresh adapter while the sheet is
     * showing.
     */
    private fun showFolderSheet(view: View) {
        val dialogView =
            layoutInflater.inflate(R.layout.bottom_sheet_folder_list, null)
        folderRecycler = dialogView.findViewById(R.id.folder_recycler_view)

        folderRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        folderAdapter = FolderTitleAdapter(folderTitles, this)
        folderRecycler?.adapter = folderAdapter

        folderSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        folderSheet?.setContentView(dialogView)
        folderSheet?.setCanceledOnTouchOutside(true)
        folderSheet?.show()
    }

    override fun onDestroy() {
        // Cancels every pending launch, including an unfinished hide and the back-stack pop that
        // follows it.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * A null or empty list shows the empty-state panel and hides the grid; otherwise the list
     * becomes both the cached all-photos list and the adapter's current list.
     */
    private fun onPhotosLoaded(
        list: List<SimpleDataClass>?
    ) {
        binding. progressBar.visibility =  View.GONE
        if (list.isNullOrEmpty().not()) {
            photos = list!!
            photosAdapter.itemsList = list
            photosAdapter.notifyDataSetChanged()
                binding.bottomPanel.visibility =  View.GONE
                binding.recyclerList.visibility =  View.VISIBLE
        } else {
                binding. bottomPanel.visibility =  View.VISIBLE
                binding. recyclerList.visibility = View.GONE
        }
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBannerAd(view,44)

        binding.firstFrame.setOnClickListener {
            onBackButtonClick(it)
        }
        // Puts the all-photos label at index 0 before any folder names arrive, so the sheet has an
        // entry even when no folder map has been loaded.
        folderTitles.add(allLabel)

        binding.topPanel.setOnClickListener {
            showFolderSheet(
                it
            )
        }

        binding.recyclerList.layoutManager = GridLayoutManager(context, 3)
        photosAdapter = ItemAdapter(photos, binding.recyclerList, requireContext(), this, null)
        binding.recyclerList.adapter = photosAdapter
        // Observers use the view lifecycle, so they stop when the view is destroyed even if the
        // fragment lives on.
        viewModel?.allPhotos?.observe(viewLifecycleOwner, Observer { list ->
                onPhotosLoaded(list as? List<SimpleDataClass>)
            })

        viewModel?.myPhotosFolders?.observe(viewLifecycleOwner, Observer { list ->
            setFolderPaths(list as? ArrayList<String>)
        })

        viewModel?.folderData?.observe(viewLifecycleOwner, Observer { hashMap ->
            (hashMap as? HashMap<SimpleDataClass, List<SimpleDataClass>>)?.let { onHiderMapLoaded(it) }
        })
        setupClickListeners()
    }

    private fun setFolderPaths(list: java.util.ArrayList<String>?) {
        folderPaths = list
    }

    /**
     * Rebuilds the title list from the map's key order and stores the same order in folderKeys,
     * keeping title position and key index aligned. An empty map leaves the old titles and keys in
     * place, and any exception here is swallowed.
     */
    private fun onHiderMapLoaded(
        hashMap: HashMap<SimpleDataClass, List<SimpleDataClass>>
    ) {
        attachedContext?.apply {
            try {
                this@UploadPhotosFragment.folderToItems = hashMap
                val rawKeys = hashMap.keys
                val keysList: Array<SimpleDataClass> = rawKeys.toTypedArray()
                folderKeys = keysList
                if (keysList.isNotEmpty()) {
                    folderTitles.clear()
                    folderTitles.add(allLabel)
                    keysList.forEach { simpleDataClass ->
                        folderTitles.add(
                            simpleDataClass.name ?: ""
                        )
                    }
                    attachedContext?.apply {
                        folderAdapter = FolderTitleAdapter(folderTitles, this@UploadPhotosFragment)
                        folderRecycler?.adapter = folderAdapter
                    }
                }
            } catch (e: Throwable) {}
        }
    }

    private fun setupClickListeners() {
        binding.toolbarBinding.hideButton.setOnClickListener { onHideClick(it) }
        binding.toolbarBinding.folderButton.setOnClickListener { showAlbumSheet(it) }
        binding.toolbarBinding.cancelButton.setOnClickListener { onCancelSelection(it) }
    }

    /**
     * The destination list starts from the default photos path plus folderPaths; its callbacks
     * come back as onFolderSelected, onDefaultFolderSelected and showCreateFolderDialog.
     */
    private fun showAlbumSheet(it: View) {
        val sheetBinding = RecyclerLayoutBinding.inflate(layoutInflater)
        val dialogView = sheetBinding.root

        // Set up the list of destination folders
        sheetBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val folderAdapter = FolderAdapter(FileManager.getDefaultPhotosPath(), folderPaths, this)
        sheetBinding.recyclerView.adapter = folderAdapter

        sheetBinding.imageView.setOnClickListener {
            onAlbumSheetClose(it)
        }

        // Show the bottom sheet
        albumSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        albumSheet?.setContentView(dialogView)
        albumSheet?.setCanceledOnTouchOutside(true)
        albumSheet?.show()
    }

    /**
     * dismissDialog closes only the album sheet, not the folder sheet.
     */
    private fun onAlbumSheetClose(it: View) {
        dismissDialog()
    }

    private fun onCancelSelection(it: View) {
        clearSelection()
    }

    private fun onHideClick(it: View) {
        hideTheItems()
    }

    /**
     * Removes the image row whose DATA column equals the old absolute path, so the gallery no
     * longer lists the moved file.
     */
    private fun deleteFromMediaStore(file: File) {
        context?.apply {
            val contentResolver = this.contentResolver
            contentResolver?.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?",
                arrayOf(file.absolutePath)
            )
        }
    }

    /**
     * Creates a folder under the hider root named by the input, e.g. "Trips" gives "<root>/Trips".
     * If that path already exists the warning text is shown and the dialog stays open; otherwise
     * the new folder becomes currentPath, is added to the destination list and the selected items
     * are hidden into it at once.
     */
    private fun onCreateFolderConfirm(
        s: InputDialogBinding,
        dialog: AlertDialog?
    ) {
        val enteredName = s.inputField.text?.toString()
        val fullPath = "${FileManager.getHiderRootDirectory().path}/$enteredName"
        val folder = File(fullPath)
        if (folder.exists()) {
            s.titleText.visibility = View.VISIBLE
        } else {
            folder.mkdir()
            currentPath = folder.path
            folderPaths?.add(folder.path)
            dialog?.dismiss()
            onFolderSelected(folder.path, 0)

        }
    }

    private fun onCreateFolderCancel(dialog: AlertDialog?) {
        dialog?.dismiss()
    }

    /**
     * Asks the media scanner to index the file at its new location.
     */
    private fun scanFile(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context?.sendBroadcast(intent)

    }

    private fun inflateBinding(): DetailScreenBinding {
        return DetailScreenBinding.inflate(layoutInflater)
    }

    /**
     * Clears the selected flag on every photo, including those held only in folder lists. The
     * count text uses selectedItems as it stands, so callers clear that list first to show zero.
     */
    private fun resetItemStates() {
        photos.forEach { simpleDataClass -> simpleDataClass.selected = false }
        binding.toolbarBinding.selectedCountText.setText( getString(R.string.selected_count, selectedItems.size))
        val folderList = folderToItems.keys
        folderList.forEach { folder ->
            folderToItems[folder]?.forEach { photoList ->
                photoList.selected = false
            }
        }
    }

    /**
     * Runs through the fragment scope, so it is skipped once onDestroy has cancelled that scope.
     */
    private fun destroyFragment() {
        launch {
            withContext(Dispatchers.Main) {
                this@UploadPhotosFragment.activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override  fun showCreateFolderDialog() {
        AnalyticsLogger.logEvent(
            context,
            "CreateNewFolder_Hiderx",
            "Coming_from",
            "Photos"
        )
        // Closes the album sheet before the name dialog opens.
        dismissDialog()
        val s = InputDialogBinding.inflate(layoutInflater)
        val dialogView = s.root

        val dialog = AlertDialog.Builder(context)

        // Null when the click listeners are set up; the lambdas capture this variable, so by the
        // time a click arrives they see the dialog returned by show().
        var xDialog: AlertDialog? = null

        // messageText is the control that confirms creation, and confirmButton is the one that
        // closes the dialog.
        s.messageText.setOnClickListener {
            onCreateFolderConfirm(s, xDialog)
        }

        s.inputField.addTextChangedListener(InputTextWatcher(s))

        s.confirmButton.setOnClickListener {
            onCreateFolderCancel(xDialog)
        }

        dialog.setView(dialogView)
        xDialog = dialog.show()

    }

    /**
     * A null path throws here. mkdir creates only the last path level, and choosing a folder
     * starts hiding straight away rather than just recording the choice.
     */
    override fun onFolderSelected(
        folderPath: String?, position: Int?
    ) {
        val folder = File(folderPath!!)
        if (!folder.exists()) {
            folder.mkdir()
        }

        currentPath = folder.path
        folderName = currentPath
        hideTheItems()
        dismissDialog()
    }

    // Moves the file into the hider directory and records it in the database
    private fun hideItem(i: SimpleDataClass, xhiderDirectory: String) {
        // The hidden name is the original file name encoded by FileManager.encodeFileName with 17.
        // For example, "/sdcard/DCIM/a.jpg" becomes "<currentPath>/" followed by the encoded
        // "a.jpg"; when that name is taken in the folder, a numbered free name is used instead.
        val path = i.path ?: return
        // Runs outside the try below, so a failure here is not caught by its handler.
        val name = extractFileName(path)
        val hiddenName = FileManager.encodeFileName(name, 17)
        var newPath = "$xhiderDirectory/$hiddenName"
        // Leaves the choice of a free name to FileHelper when the encoded name is already taken in
        // the folder.
        if (File(newPath).exists()) newPath = app.ui.FileHelper.uniqueFilePath(xhiderDirectory, hiddenName)
        try {
            context?.apply {
                // Read before the move: the file is gone from its old path afterwards.
                val size = FileManager.formatFileSize(File(i.path!!).length(), 2)
                // Database insert, media-store delete and rescan happen only when moveFile reports
                // success; a failed move leaves the item where it was and unrecorded.
                if (FileManager.moveFile(i.path!!, newPath, null, requireContext())) {
                    deleteFromMediaStore(File(i.path))
                    scanFile(File(newPath))
                    val timeStamp = System.currentTimeMillis()
                    val videoMedia = HiddenFiles(
                        newPath,
                        name,
                        i.path!!,
                        size,
                        "image/*",
                        timeStamp,
                        false,
                        true,
                        0
                    )
                    // Runs on the IO thread because hideTheItems calls this from
                    // withContext(Dispatchers.IO).
                    HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao().insert(videoMedia)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the first entry with the same path; when none remain, the selection toolbar is
     * hidden and ads resume.
     */
    override fun onItemDeselected(image: SimpleDataClass) {
        val iterator = selectedItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.path == image.path) {
                iterator.remove()
                break
            }
        }
        if (selectedItems.isEmpty()) {
            binding.toolbarBinding.root.hide()
            resumeAndShowAd()
        }
        binding.subtitleView.setText(
            """${selectedItems.size} ${
                getString(
                    shareit.sharekar.midrop.easyshare.copydata.R.string.selected
                )
            }""")

        binding.toolbarBinding.selectedCountText.setText(
            getString(R.string.selected_count, selectedItems.size)
        )
        // Flags are cleared by path in both the all-photos list and every folder list, since the
        // same file may be a different object in each.
        launch {
            withContext(Dispatchers.Main) {
                photos.forEach { if (it.path == image.path) it.selected = false }
                folderToItems.values.forEach { items ->
                    items.forEach { if (it.path == image.path) it.selected = false }
                }
            }
        }
    }

    override fun onFilesListed(listOfFiles: MutableList<SimpleDataClass>, position: Int) {

    }

    /**
     * Unlike onFolderSelected, this only sets the destination and closes the sheet; it does not
     * start hiding.
     */
    override fun onDefaultFolderSelected() {
        currentPath = FileManager.getDefaultPhotosPath()
        dismissDialog()
        folderName = currentPath
    }

    override fun dismissDialog() {
        albumSheet?.dismiss()
    }

    /**
     * Order matters: the list is cleared before resetItemStates so the count text it writes shows
     * zero.
     */
    internal fun clearSelection() {
        binding.toolbarBinding.root.hide()
        resumeAndShowAd()
        this.photosAdapter.deselectAll()
        this.selectedItems.clear()
        resetItemStates()
        binding.subtitleView.setText(
            """${selectedItems.size} ${
                getString(
                    shareit.sharekar.midrop.easyshare.copydata.R.string.selected
                )
            }""")
    }

    override  fun getFolderName(): String {
        return folderName
    }

    /**
     * Adds the item only if no selected entry has the same path, then shows the selection toolbar
     * and hides the ad.
     */
    override  fun onItemSelected(image: SimpleDataClass) {
        if (!selectedItems.any { it.path == image.path }) {
            selectedItems.add(image)
        }
        binding.toolbarBinding.root.visibility = View.VISIBLE
        hideAd()
        binding.subtitleView.setText(
            """${selectedItems.size} ${
                getString(
                    shareit.sharekar.midrop.easyshare.copydata.R.string.selected
                )
            }""")
        binding.toolbarBinding.selectedCountText.setText(
            getString(R.string.selected_count, selectedItems.size)
        )
        launch {
            withContext(Dispatchers.Main) {
                photos.forEach { if (it.path == image.path) it.selected = true }
                folderToItems.values.forEach { items ->
                    items.forEach { if (it.path == image.path) it.selected = true }
                }
            }
        }
    }

    /**
     * Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no
     * slash has index -1, so the whole string is returned.
     */
    private fun extractFileName(path: String): String {
        return try {
            val index = path.lastIndexOf("/")
            path.substring(index + 1)
        } catch (e: Exception) {
            "video_file" + System.currentTimeMillis()
        }
    }

    /**
     * Tab 0 restores the cached all-photos list. Tab n shows folderTitles[n] and the photos of
     * folderKeys[n - 1]; for example tab 2 reads folderKeys[1]. A position with no matching key
     * leaves the current list in place, but the adapter is still refreshed and the sheet closed.
     */
    override  fun onFolderTabChanged(folderName: String?, tabPosition: Int) {
        if (tabPosition == 0) {
            binding.titleView.setText(getString(R.string.all_photos))
            photosAdapter.itemsList = photos
            if (photos.isEmpty()) {
                binding. bottomPanel.visibility = View.VISIBLE
            } else {
                binding. bottomPanel.visibility = View.GONE
            }

            if (photos.isNotEmpty()) {
                binding.recyclerList.visibility = View.VISIBLE
            } else {
                binding.recyclerList.visibility = View.GONE
            }
        } else {
            if(folderTitles.size > tabPosition) {
                binding.titleView.setText(folderTitles[tabPosition])
            }

            val keys = folderKeys
            val index = tabPosition - 1
            if (keys != null && index >= 0 && index < keys.size) {
                val key = keys[index]
                val files = folderToItems[key] ?: emptyList()
                photosAdapter.itemsList = files
                if (files.isEmpty()) {
                    binding.bottomPanel.visibility = View.VISIBLE
                    binding.recyclerList.visibility = View.GONE
                } else {
                    binding.bottomPanel.visibility = View.GONE
                    binding.recyclerList.visibility = View.VISIBLE
                }
            }
        }
        photosAdapter.notifyDataSetChanged()
        folderSheet?.dismiss()
    }

    // Hides the "folder already exists" message while the name is being edited
    class InputTextWatcher(private val binding: InputDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit hides the "already exists" warning that onCreateFolderConfirm shows.
            binding.titleText.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
