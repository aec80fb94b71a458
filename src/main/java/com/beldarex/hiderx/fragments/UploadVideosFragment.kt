/*
 * Lets the user pick videos from a three-column grid, filter them by folder tabs, and move the
 * chosen ones into a hider directory. onCreate asks the activity-scoped DataViewModel to load all
 * videos, video folders and root folders, and observeData feeds the results into the grid adapter,
 * the folder list and the folder-title tabs. Selection is kept in two places that are updated
 * together: the selectedVideos list, matched by path, and the selected flag on the SimpleDataClass
 * items in videoList and folderVideos. Hiding starts from the toolbar's hide button or from
 * picking a folder, which first sets currentPath as the target. Each unique selected file is then
 * copied on the IO dispatcher, its MediaStore row is deleted, a HiddenFiles row is inserted, and
 * the fragment pops itself off the back stack.
 */
package com.beldarex.hiderx.fragments

import adapters.FolderAdapter
import adapters.ItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.DetailListBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.RecyclerLayoutBinding
import com.beldarex.hiderx.BaseParentFragmentHiderx
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.VideosActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.SimpleDataClass
import com.example.resources.RemoteConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.AnalyticsLogger
import app.ui.AudioSelectionListener
import app.ui.FileChangeListener
import app.ui.FileHelper
import app.ui.FileManager
import app.ui.FolderTitleAdapter
import utils.hide
import app.core.ProgressDialogHelper
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FolderActionListener
import listeners.FragmentNavigator

class UploadVideosFragment : BaseParentFragmentHiderx(), FragmentNavigator,
    CoroutineScope, AudioSelectionListener, FolderActionListener {
    /**
     * Main-dispatcher scope with a supervisor job, so one failed child does not cancel its
     * siblings; it is cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreate can already set
     * progressBar before onCreateView returns this same root.
     */
    val binding: DetailListBinding by lazy {
        DetailListBinding.inflate(layoutInflater)
    }

    /**
     * Set from a string resource in onCreate and used as tab 0 in folderNames.
     */
    private var defaultFolderName: String = ""
    /**
     * Folder list inside the tab sheet; it stays null until topPanel is tapped, so observeData
     * only swaps its adapter after the sheet has been opened once.
     */
    private var recyclerView: RecyclerView? = null
    private var videoAdapter: ItemAdapter? = null
    /**
     * Source for tab 0 and for the selection handlers; observeData replaces it whenever a
     * non-empty list arrives.
     */
    private var videoList: List<SimpleDataClass> = mutableListOf()
    private var videoNames: ArrayList<String>? = null
    private var folderAdapter: FolderTitleAdapter? = null
    /**
     * onItemSelected keeps paths unique here, and hideSelectedItems still removes duplicates
     * before copying.
     */
    internal val selectedVideos = arrayListOf<SimpleDataClass>()
    private lateinit var viewModel: DataViewModel
    /**
     * Target folder for hiding. It starts from the PARAM_HIDER_DIRECTORY argument and is changed
     * by onFolderPicked, the new-folder dialog and resetToDefaultFolder.
     */
    internal var currentPath = ""
    /**
     * Maps each folder item to its videos; tab position p greater than 0 reads the list at key
     * folderKeys[p-1].
     */
    private var folderVideos: HashMap<SimpleDataClass, List<SimpleDataClass>> = hashMapOf()
    /**
     * Kept equal to currentPath by the methods that change it; the initial value is overwritten in
     * onCreate.
     */
    private var currentFolder: String = "Default"
    /**
     * Tab titles: index 0 is defaultFolderName, and index i above 0 is the name of
     * folderKeys[i-1].
     */
    private val folderNames = ArrayList<String>()
    /**
     * Root folder paths from the view model, shown by the toolbar's folder sheet; null until
     * rootFolders emits an ArrayList.
     */
    private var folderList: ArrayList<String>? = null
    /**
     * Only created when the folder button is tapped, which is why dismissDialog checks
     * isInitialized.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var hideProgress: FileChangeListener? = null
    private var folderSheet: BottomSheetDialog? = null
    /**
     * Snapshot of the folderVideos keys, taken from the same array that builds folderNames, so tab
     * names and folder lists line up by index.
     */
    private var folderKeys: Array<SimpleDataClass>? = null
    /**
     * Holds the first context seen in onAttach; observeData uses it as its guard before handling
     * folder data.
     */
    private var attachedContext: Context? = null
    /**
     * Bare launch calls in this class run in scope, on the main thread, and stop when scope is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later attaches keep the first stored context.
        if (attachedContext == null) {
            attachedContext = context
        }
    }

    /**
     * Duplicates are dropped by path first: selections with paths a, b, a become [a, b], keeping
     * the first a. An empty selection returns before any dialog or analytics event.
     */
    private fun hideSelectedItems() {
        val seen = HashSet<String?>()
        val uniqueSelected = ArrayList<SimpleDataClass>()
        for (video in selectedVideos) {
            val path = (video.path)
            if (seen.add(path)) uniqueSelected.add(video)
        }
        if (uniqueSelected.isEmpty()) return

        // Shown before the copy loop and dismissed on the main thread after the loop returns.
        val loadingDialog = ProgressDialogHelper(activity)
        loadingDialog.showDialog(getString(R.string.hiding_videos))
        var hiddenCount = 0
        val videoCount = uniqueSelected.size

        // The analytics event is only logged when the host is VideosActivity, and its value
        // depends on fromHomeScreen.
        if (activity is VideosActivity) {
            if ((activity as VideosActivity).fromHomeScreen) {
                AnalyticsLogger.logEvent(
                    context = context,
                    eventName = "BTN_Hide",
                    key = "Coming_From",
                    value = "Callock_Upload_Videos"
                )
            } else {
                AnalyticsLogger.logEvent(
                    context = context,
                    eventName = "BTN_Hide",
                    key = "Coming_From",
                    value = "Callock_Videos"
                )
            }
        }
        if (hideProgress == null) {
            hideProgress = FileChangeListener(context)
        }
        // Starts on the main dispatcher, moves the copy loop to IO, then returns to main for the
        // dialog and the back-stack pop.
        launch {
            withContext(Dispatchers.IO) {
                for (video in uniqueSelected) {
                    // getCurrentPath is read for each item, so it uses the folder that
                    // onFolderPicked or the new-folder dialog set before calling here.
                    moveVideoToHidden(video, getCurrentPath())
                    hiddenCount++
                }
            }
            loadingDialog.dismissDialog()
            // Both counts come from uniqueSelected and the loop adds one per item, so the fragment
            // is popped when the loop runs to its end.
            if (hiddenCount == videoCount) {
                destroyFragment()
            }
        }
    }

    /**
     * Copies one video into hiderDirectory under a shortened file name. On a successful copy it
     * deletes the original's MediaStore row, asks the scanner to index the copy and stores a
     * HiddenFiles row. That row holds the new path, original name, original path, formatted size
     * and a video MIME type. It is called on the IO dispatcher from hideSelectedItems.
     */
    private fun moveVideoToHidden(video: SimpleDataClass, hiderDirectory: String) {
        // Returns early if the item has no path, so the item is skipped.
        val originalPath = video.path ?: return
        // Takes the text after the last slash, for example "/storage/x/clip.mp4" gives "clip.mp4".
        val originalName = getFileName(originalPath)
        val hiddenName = FileManager.shortenName(originalName, 17)
        var newPath = "$hiderDirectory/$hiddenName"
        // A name already taken in the folder gets a numbered free name, so no hidden file is
        // overwritten.
        if (File(newPath).exists()) newPath = FileHelper.uniqueFilePath(hiderDirectory, hiddenName)
        try {
            // Nothing is copied while detached, since requireContext below would throw an
            // IllegalStateException.
            if (context != null) {
                // Read before the move: the file is gone from its old path afterwards.
                val size = FileManager.formatFileSize(File(video.path!!).length(), 2)
                // The MediaStore delete, the scan and the database insert only happen when
                // copyFile returns true.
                if (FileManager.copyFile(video.path!!, newPath, null, requireContext())) {
                    deleteFromMediaStore(File(video.path))
                    scanMediaFile(File(newPath))
                    // System.currentTimeMillis() stamps the row with the time it was made.
                    val hiddenFileEntity = HiddenFiles(
                        newPath,
                        originalName,
                        video.path!!,
                        size,
                        "video/*",
                        System.currentTimeMillis(), false, true, 0
                    )
                    HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                        .insert(hiddenFileEntity)
                }
            }
        } catch (e: Exception) {
            // An exception is printed and swallowed here, so the loop in hideSelectedItems moves
            // on to the next item.
            e.printStackTrace()
        }
    }

    /**
     * Registered as a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires; it shows a toast when the sender returns RESULT_OK.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Toast.makeText(context, "deleted", Toast.LENGTH_SHORT).show()
            }
        }

    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data!!
            }
        }

    /**
     * Wires the selection toolbar: hide copies the selection into currentPath, folder opens a
     * sheet of root folders, and clear drops the selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupClickListeners() {
        binding.apply {
            toolbarBinding.hideButton.setOnClickListener {
                hideSelectedItems()
            }
            toolbarBinding.folderButton.setOnClickListener {
                val bindFolders = RecyclerLayoutBinding.inflate(layoutInflater)
                with(bindFolders.recyclerView) {
                    layoutManager = LinearLayoutManager(
                        this@UploadVideosFragment.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    // folderList can still be null if rootFolders has not emitted; this fragment
                    // receives the adapter's folder callbacks.
                    adapter = FolderAdapter(
                        FileManager.getHiderDirectory(),
                        folderList, this@UploadVideosFragment
                    )
                }
                bindFolders.imageView.setOnClickListener {
                    dismissDialog()
                }
                // A new sheet is built on each tap and replaces the field, so dismissDialog only
                // closes the latest one.
                bottomSheetDialog = BottomSheetDialog(requireContext())
                bottomSheetDialog.setContentView(bindFolders.root)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                bottomSheetDialog.show()
            }

            toolbarBinding.clearButton.setOnClickListener {
               clearSelection()
            }
        }
    }

    /**
     * Resets selection in each place that holds it: the adapter, selectedVideos, and the item
     * flags via deselectAll. The caption then reads a count of 0.
     */
    fun clearSelection(){
        binding.toolbarBinding.root.hide()
        resumeAndShowAd()
        videoAdapter?.deselectAll()
        selectedVideos.clear()
        deselectAll()
        binding.captionView.text =
            "${selectedVideos.size} ${getString(shareit.sharekar.midrop.easyshare.copydata.R.string.selected)}"
    }

    /**
     * Deletes the external video row whose DATA column equals the file's absolute path; it does
     * nothing while detached, because contentResolver is then null.
     */
    private fun deleteFromMediaStore(file: File) {
        val contentResolver = context?.contentResolver
        val where = "${MediaStore.MediaColumns.DATA}=?"
        val selectionArgs = arrayOf(file.absolutePath)
        contentResolver?.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, selectionArgs)
    }

    private fun scanMediaFile(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(file)
        intent.data = contentUri
        context?.sendBroadcast(intent)
    }

    companion object {
        /**
         * onCreate reads this argument into currentPath.
         */
        fun newInstance(hiderDirectory: String): UploadVideosFragment {
            return UploadVideosFragment().apply {
                arguments = bundleOf("PARAM_HIDER_DIRECTORY" to hiderDirectory)
            }
        }
    }

    private fun observeData() {
        // Observers are bound to the fragment view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.allVideos?.observe(viewLifecycleOwner, Observer { value ->
            val imageList = value as? List<SimpleDataClass>
            binding.progressBar.visibility = View.GONE
            if (!imageList.isNullOrEmpty()) {
                // videoList is replaced as well as the adapter list, because tab 0 and the
                // selection handlers read it.
                videoList = imageList
                videoAdapter?.itemsList = imageList
                videoAdapter?.notifyDataSetChanged()
            }
        })

        viewModel.rootFolders?.observe(viewLifecycleOwner, Observer {
            // Any value that is not an ArrayList leaves folderList null.
            folderList = it as? ArrayList<String>
        }
        )

        viewModel.videoFolderData?.observe(viewLifecycleOwner, Observer {
            if (attachedContext != null) {
                // A value that is not a HashMap ends this update and keeps the previous
                // folderVideos.
                folderVideos = it as? HashMap<SimpleDataClass, List<SimpleDataClass>> ?: return@Observer
                val folderKeysTemp = folderVideos.keys.toTypedArray()
                folderKeys = folderKeysTemp

                // With no folders, the existing tabs are left unchanged.
                if (folderKeysTemp.isNotEmpty()) {
                    // Rebuilt from scratch so the indexes match folderKeys: keys [A, B] give
                    // [defaultFolderName, A, B].
                    folderNames.clear()
                    folderNames.add(defaultFolderName)

                    folderKeysTemp.forEach { folder ->
                        folderNames.add(folder.name!!)
                    }
                    folderAdapter = FolderTitleAdapter(
                        folderNames,
                        this@UploadVideosFragment
                    )
                    // Only reaches a sheet that is already open; otherwise the next topPanel tap
                    // builds its own adapter over the same folderNames.
                    recyclerView?.adapter = folderAdapter

                }
            }
        })
    }


    /**
     * Removes the last entry with the same path and hides the toolbar once the list is empty. It
     * then refreshes both counters and clears the flag on matching items in videoList and in each
     * folder list, since one path can appear in both.
     */
    override fun onItemDeselected(image: SimpleDataClass) {
        val videoIndex = selectedVideos.indexOfLast { it.path == image.path }
        if (videoIndex >= 0) {
            selectedVideos.removeAt(videoIndex)
        }
        if (selectedVideos.isEmpty()) {
            binding.toolbarBinding.root.hide()
            resumeAndShowAd()
        }
        binding.captionView.text =
            "${selectedVideos.size} ${getString(shareit.sharekar.midrop.easyshare.copydata.R.string.selected)}"
        binding.toolbarBinding.countText.text =
            getString(R.string.selected_count, selectedVideos.size)
        // Dispatchers.Main posts the coroutine, so these flag updates run after this method
        // returns.
        launch {
            withContext(Dispatchers.Main) {
                for (video in videoList) {
                    if (video.path == image.path) video.selected = false
                }
                folderVideos.values.forEach { list ->
                    list.forEach { if (it.path == image.path) it.selected = false }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultFolderName = getString(R.string.all_videos)
        // Scoped to the activity, so the loaded lists are shared with the host; the loads start
        // before the view exists, and observeData receives their results in onViewCreated.
        viewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        viewModel.loadAllVideos()
        viewModel.loadMyVideosFolders()
        viewModel.loadRootFolders()
        // getString with a default returns it when the key is missing, so !! only throws when
        // arguments itself is null.
        currentPath =
            arguments?.getString("PARAM_HIDER_DIRECTORY", FileManager.getHiderDirectory())!!
        currentFolder = currentPath
        // Stays visible until allVideos emits.
        binding.progressBar.visibility = View.VISIBLE

    }

    override fun onDestroy() {
        // Cancels each coroutine launched from this fragment, including pending flag updates and
        // hide jobs.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the same lazily inflated root each time the view is created.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBannerAd(view, 45)
        binding.toolbarBinding.countText.text = getString(R.string.select_items)
        // Position 0 of the tabs is the all-videos entry.
        folderNames.add(defaultFolderName)
        // Each tap inflates a fresh sheet and points recyclerView at it, so later observeData
        // updates reach the newest sheet.
        binding.topPanel.setOnClickListener {
            val recyclerLayout = layoutInflater.inflate(R.layout.folder_list_sheet, null)
            recyclerView = recyclerLayout.findViewById(R.id.folder_recycler)
            recyclerView?.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            folderAdapter = FolderTitleAdapter(folderNames, this@UploadVideosFragment)
            recyclerView?.adapter = folderAdapter
            folderSheet = BottomSheetDialog(requireContext())
            folderSheet?.setContentView(recyclerLayout)
            folderSheet?.setCanceledOnTouchOutside(true)
            folderSheet?.show()
        }
        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerList.layoutManager = layoutManager
        // Starts with videoList as it is now, which may be empty; observeData later replaces
        // itemsList, and this fragment receives the selection callbacks.
        videoAdapter = ItemAdapter(
            videoList, binding.recyclerList, requireContext(), this, null
        )
        binding.recyclerList.adapter = videoAdapter
        // The observers write into videoAdapter, so the adapter is set up before this call.
        observeData()
        binding.firstFrame.setOnClickListener {
            destroyFragment()
        }
        setupClickListeners()
    }

    /**
     * Pops the back stack on the main dispatcher; it does nothing once activity is null.
     */
    private fun destroyFragment() {
        launch {
            launch {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * A path with no slash is returned whole, since lastIndexOf gives -1 and substring(0) is the
     * full string.
     */
    fun getFileName(path: String): String {
        return try {
            path.substring(path.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            "video_file" + System.currentTimeMillis()
        }
    }

    /**
     * Closes the folder sheet, then shows a name dialog if the activity is alive. Tapping
     * messageText creates the folder under getHiderRootDir, makes it currentPath, adds it to
     * folderList and calls onFolderPicked, which hides the selection there. If the folder already
     * exists, titleText is shown instead, and the confirm button only closes the dialog.
     */
    @SuppressLint("InflateParams")
    override fun showNewFolderDialog() {
        AnalyticsLogger.logEvent(
            context = context,
            eventName = "CreateNewFolder_Hiderx",
            key = "Coming_from",
            value = "Videos"
        )
        dismissDialog()
        if (RemoteConfigUtils.isActivityAlive(activity)) {
            val bindDialog = InputDialogBinding.inflate(LayoutInflater.from(context))
            val alertDialogBuilder = AlertDialog.Builder(context)
            // Captured by the listeners and assigned when the dialog is shown, before any tap can
            // reach them.
            var copyDialog: AlertDialog? = null
            bindDialog.messageText.setOnClickListener {
                // The name is used as typed, so "Trips" gives the Trips folder under the hider
                // root.
                val dir = File(
                    FileManager.getHiderRootDir().path + "/" + bindDialog.inputField.text?.toString()
                )

                if (dir.exists()) {
                    bindDialog.titleText.visibility = View.VISIBLE
                } else {
                    dir.mkdir()
                    currentPath = dir.path
                    folderList?.add(dir.path)
                    copyDialog?.dismiss()
                    // onFolderPicked ignores the position argument.
                    onFolderPicked(dir.path, 0)
                }
            }
            bindDialog.inputField.addTextChangedListener(
                FolderNameWatcher(
                    bindDialog
                )
            )
            bindDialog.confirmButton.setOnClickListener {
                copyDialog?.dismiss()
            }
            alertDialogBuilder.setView(bindDialog.root)
            copyDialog = alertDialogBuilder.show()
        }
    }

    override fun onPathsChanged(listOfFiles: List<String>, position: Int) {}

    /**
     * Returns the live list, so callers see and can change the same selection.
     */
    fun getSelectedVideos(): ArrayList<SimpleDataClass> {
        return selectedVideos

    }

    fun getCurrentPath(): String {
        return currentPath
    }

    /**
     * Creates the folder if it is missing (one level only, through mkdir), makes it the target and
     * then hides the selection right away. A null path throws at the !! below.
     */
    override fun onFolderPicked(folderPath: String?, position: Int?) {
        val folderToCreate = File(folderPath!!)

        if (!folderToCreate.exists()) {
            folderToCreate.mkdir()
        }

        currentPath = folderToCreate.path
        currentFolder = currentPath
        hideSelectedItems()

        dismissDialog()
    }

    override fun getCurrentFolder() = currentFolder

    /**
     * Only changes the target back to the default hider directory; nothing is hidden here.
     */
    override fun resetToDefaultFolder() {
        currentPath = FileManager.getHiderDirectory()
        dismissDialog()
        currentFolder = currentPath
    }

    /**
     * Closes only the toolbar's folder sheet; folderSheet from topPanel is not touched.
     */
    override fun dismissDialog() {
        if (::bottomSheetDialog.isInitialized) {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Position 0 shows videoList. Position p above 0 shows the folder at folderKeys[p-1], so pos 2
     * reads folderKeys[1]. A position outside the tabs leaves the title and the grid as they were.
     */
    override fun onFolderTabSelected(path: String?, pos: Int) {
        if (pos == 0) {
            binding.titleView.text = getString(R.string.all_videos)

            videoAdapter?.itemsList = videoList
        } else {
            if (pos >= 0 && pos < folderNames.size) {
                binding.titleView.text = folderNames[pos]
            }
            folderKeys?.let {
                if (pos - 1 in it.indices) {
                    videoAdapter?.itemsList = folderVideos[it[pos - 1]] ?: emptyList()
                }
            }
        }
    }

    /**
     * Adds the item only if its path is not already selected, shows the toolbar in place of the
     * ad, and updates both counters. It also sets the flag on matching items in videoList and in
     * each folder list.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onItemSelected(image: SimpleDataClass) {
        val isAlreadySelected = selectedVideos.any { it.path == image.path }
        if (!isAlreadySelected) {
            selectedVideos.add(image)
        }
        binding.toolbarBinding.root.visibility = View.VISIBLE
        hideAd()
        binding.captionView.text =
            (selectedVideos.size.toString() + " " + getString(shareit.sharekar.midrop.easyshare.copydata.R.string.selected))
        launch {
            withContext(Dispatchers.Main) {
                for (video in videoList) {
                    if (video.path == image.path) video.selected = true
                }
                folderVideos.values.forEach { list ->
                    list.forEach { if (it.path == image.path) it.selected = true }
                }
            }
        }
        binding.toolbarBinding.countText.text = getString(R.string.selected_count, selectedVideos.size)
    }

    /**
     * Resets only the item flags; clearSelection empties selectedVideos itself.
     */
    private fun deselectAll() {
        videoList.forEach { it.selected = false }
        folderVideos.forEach { (_, videoList) ->
            videoList.forEach { video ->
                video.selected = false
            }
        }
    }

    // Hides the "folder already exists" message once the name is edited
    private class FolderNameWatcher(private val bindDialog: InputDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            bindDialog.titleText.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
