/*
 * Shows the hidden videos and subfolders of one directory in a three-column grid, and lets the
 * user select entries to move, unhide, delete or share them. Lists come from DataViewModel
 * observers and from direct directory scans such as loadVideos; either way the full list is kept
 * in videos and the adapter gets its own copy through setVideos. Selection state is spread over
 * selectedVideos, each entry's isSelected flag, actionMode, allSelected and the footer icon, and
 * selectVideo, deselectVideo, toggleSelectAll and setActionMode keep them in step. Each file
 * operation runs in lifecycleScope: file work on Dispatchers.IO, then on Main it removes the
 * handled entries, refreshes the adapter, leaves action mode and clears the selection. inProgress
 * is set for the length of an unhide, and onPressedBack does nothing while it is set.
 */
package com.beldarex.hiderx.fragments

import adapters.FolderAdapter
import ads.NativeAdManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.VideosActivity
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.loadAd as loadNativeAd
import com.example.resources.R as ResR
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import app.ui.binding2.DeleteDialogBinding
import app.ui.binding2.HomeScreenBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.RecyclerLayoutBinding
import app.ui.binding2.SortOptionsBinding
import app.core.AdConfig
import app.core.ProgressDialogHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FileListState
import listeners.FolderActionListener
import listeners.FolderCallback
import listeners.SelectionState
import app.ui.AnalyticsLogger
import app.ui.FileChangeListener
import app.ui.FileManager
import utils.gone
import utils.show

/**
 * The fragment is its own FolderActionListener: showFolderPicker passes this to FolderAdapter, so
 * the picker can call back into the overrides below, such as createNewFolder,
 * setDirectoryToFolder, setDirectoryToDefault and dismissDialog.
 */
class HiddenVideosFragment : Fragment(), FolderActionListener,
    FileListState, SelectionState {
    // Set while an unhide operation runs; blocks back navigation
    internal var inProgress: Boolean = false
    /**
     * Supplied from outside through setAdapter and never created here; while it is null, every
     * adapter?. call is skipped and nothing is shown.
     */
    internal var adapter: HiddenVideosAdapter? = null
    /**
     * Kept so that dismissDialog, which is reachable from the picker and from its close button,
     * can close the sheet opened by showFolderPicker.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Both add buttons pass currentPath to this callback, so new files are added to the folder
     * being viewed; it stays null until setListener is called.
     */
    private var listener: FolderCallback? = null
    private var actionMode: Boolean = false
    /**
     * The directory whose entries are held in videos. onVideoFolderClicked moves it down into a
     * folder, onPressedBack moves it up to the parent, and loadVideos lists it.
     */
    internal var currentPath: String = ""
    private var folderAdapter: FolderAdapter? = null
    /**
     * onPressedBack sets this to true only when the new currentPath equals
     * FileManager.homeDirectory().path; onVideoFolderClicked sets it to false.
     */
    private var atRoot: Boolean = true
    /**
     * Absolute folder paths delivered by the view model observer; createNewFolder appends each
     * folder it creates, and showFolderPicker shows a filtered copy.
     */
    private var folders: ArrayList<String>? = null
    /**
     * Paths of the cache copies made by shareSelectedVideo; onActivityResult deletes those files
     * once the share chooser (request code 123) returns.
     */
    internal val tempFiles = ArrayList<String>()
    /**
     * Holds folder entries and file entries of currentPath. The adapter is given a new ArrayList
     * built from it each time, so changing this list does not change what is shown until setVideos
     * is called again.
     */
    internal var videos: ArrayList<HiddenFiles> = ArrayList()
    /**
     * Created on the first unhide if it is still null, and exposed through getNativeAdLoader.
     */
    internal var nativeAdLoader: FileChangeListener? = null
    private var dataViewModel: DataViewModel? = null
    /**
     * The entries the user picked. Every bulk operation walks this list, clears each entry's
     * isSelected flag and then empties the list.
     */
    internal val selectedVideos: ArrayList<HiddenFiles> = ArrayList()
    /**
     * Tracks which footer drawable is shown: p after everything has been selected, v otherwise;
     * each place that flips it also swaps the drawable.
     */
    private var allSelected:Boolean = false
    /**
     * Inflated on first access and then reused, so onCreateView returns the same root view every
     * time it is called.
     */
    internal val binding: HomeScreenBinding by lazy {
        HomeScreenBinding.inflate(layoutInflater)
    }
    private fun onBackClicked() {
        (activity as VideosActivity).onBackPressed()
    }

    private fun showFolderPicker() {
        // The folder being viewed is left out of the picker, so the selection cannot be moved
        // into the folder it is already in. The shared folders list itself is not changed.
        val pickerFolders = folders?.filterTo(ArrayList()) { it != currentPath }
        // Inflate the dialog layout
        val recyclerLayoutBinding = RecyclerLayoutBinding.inflate(layoutInflater)
        val dialogView = recyclerLayoutBinding.root

        // Set up the RecyclerView
        val recyclerView = recyclerLayoutBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter gets the filtered copy, so folders itself stays complete for later calls
            // and for createNewFolder.
            folderAdapter = FolderAdapter(getString(R.string.N), pickerFolders, this)
            recyclerLayoutBinding.recyclerView.adapter = folderAdapter

        // Handle custom button click
        val customButton = recyclerLayoutBinding.imageView
        // The close icon goes through dismissDialog, the same method the listener interface
        // exposes, so every way of closing the sheet shares one path.
        customButton.setOnClickListener { dismissDialog() }

        // Show the BottomSheetDialog
        bottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(dialogView)
        }
        // Closing by an outside tap leaves bottomSheetDialog pointing at the closed dialog; a
        // later showFolderPicker replaces the reference.
        bottomSheetDialog?.setCanceledOnTouchOutside(true)
        bottomSheetDialog?.show()
    }

    private fun onUnhideClicked() {
        showUnhideDialog()
    }

    private fun onDeleteClicked() {
        showDeleteDialog()
    }

    /**
     * Observer callback for the view model's hidden video list. A null or empty list leaves videos
     * and the adapter as they are, so an emptied list from the view model does not blank the grid.
     */
    private fun updateVideoList(hiddenVideos: List<HiddenFiles>?) {
        hiddenVideos?.takeIf { it.isNotEmpty() }?.let {
            // The cast does not copy: videos becomes the same list object the view model
            // delivered, and it throws if that object is not a java.util.ArrayList.
            videos = it as java.util.ArrayList<HiddenFiles>
            // The adapter gets a separate copy, so later removeAll calls on videos do not change
            // the displayed list until setVideos is called again.
            val displayedVideos = java.util.ArrayList<HiddenFiles>().apply { addAll(videos) }
            adapter?.setVideos(displayedVideos)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onShareClicked() {
        (activity as VideosActivity).setSharing(
            true
        )
        shareSelectedVideo()
    }


    private fun updateFolders(folders: ArrayList<String>?) {
        this.folders = folders
    }

    /**
     * Asks for a name and creates that directory directly under FileManager.rootPath(). The dialog
     * variable is declared before the listeners so they can dismiss it after builder.show()
     * assigns it.
     */
    override fun createNewFolder() {
        AnalyticsLogger.logEvent(context, "CreateNewFolder_Hiderx", "Coming_from", "HiddenVideos")
        val inputDialogBinding = InputDialogBinding.inflate(layoutInflater)
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)

        // messageText works as the confirm control. For example, the input "Trips" gives
        // rootPath()/Trips; if that already exists, titleText is made visible and the dialog stays
        // open, otherwise the folder is made and the dialog closes.
        inputDialogBinding.messageText.setOnClickListener {
            val folderName = inputDialogBinding.inputField.text?.toString()
            val newFolder = File(FileManager.rootPath() + "/" + folderName)
            if (newFolder.exists()) {
                // Folder already exists
                inputDialogBinding.titleText.visibility = View.VISIBLE
            } else {
                // Create the folder
                newFolder.mkdir()
                // The new path goes into the shared list first, and the picker's adapter is then
                // handed a freshly filtered copy, so the new folder appears while the viewed
                // folder stays excluded.
                folders?.add(newFolder.path)
                dialog?.dismiss()
                folderAdapter?.folders = folders?.filterTo(ArrayList()) { it != currentPath }; folderAdapter?.notifyDataSetChanged()
                folderAdapter?.notifyDataSetChanged()
            }
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Keeps the confirm control disabled while the field is empty, which stops a click
            // from building a path with an empty name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    inputDialogBinding.messageText.isEnabled = false
                    // Clearing the field also hides titleText, so the notice from an earlier
                    // duplicate name does not stay on screen for the next name.
                    inputDialogBinding.titleText.visibility = View.GONE
                } else {
                    inputDialogBinding.messageText.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        inputDialogBinding.inputField.addTextChangedListener(textWatcher)

        inputDialogBinding.cancelButton.setOnClickListener { dialog?.dismiss() }


        builder.setView(inputDialogBinding.root)
        dialog = builder.show()
    }

    /**
     * Moves every selected file into folderName. For example, /h/a.mp4 with folderName /h/Trips
     * becomes /h/Trips/a.mp4. A file of the same name already in the target is overwritten,
     * because copyTo is called with overwrite true.
     */
    override fun setDirectoryToFolder(folderName: String?, position: Int?) {
        var progressDialog = ProgressDialogHelper(activity)
        progressDialog.showDialog(getString(ResR.string.l0))
        var value = 0
        lifecycleScope.launch {
            // The file work runs in an IO coroutine, and await suspends the launching coroutine on
            // the main thread until the loop and the removeAll have finished.
            val operation = async(Dispatchers.IO) {
                val trashList = ArrayList<HiddenFiles>()

                // Move the selected videos into the chosen folder
                selectedVideos.forEach {
                    val file = File(it.path)
                    val newFile = File("$folderName/${file.name}")
                    // Copying and then deleting works even when source and target are on different
                    // volumes, where File.renameTo would fail; the source is deleted only after
                    // copyTo has returned.
                    file.copyTo(newFile, true, DEFAULT_BUFFER_SIZE)
                    file.delete()
                    trashList.add(it)

                    // Update Progress
                    value++
                    it.isSelected = false
                }

                // Remove the moved videos from the list
                videos.removeAll(trashList)
            }

            operation.await()

            // After awaiting the operation, this will run on the Main Dispatcher
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // UI updates happen only after await, so the adapter never sees a half-finished
                // move; setActionMode(false) then hides the selection header.
                adapter?.setVideos(ArrayList(videos))
                adapter?.notifyDataSetChanged()
                setActionMode(false)
                selectedVideos.clear()
            }
        }
    }

    /**
     * Option d in the dialog sends the selection to unhideSelectedFiles(true), which writes into
     * FileManager.getSdDefaultDir(); option b deletes the files permanently. If no option is
     * checked, the dialog only closes.
     */
    private fun showDeleteDialog() {
        val deleteDialogBinding = DeleteDialogBinding.inflate(layoutInflater)
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)

        deleteDialogBinding.cancelButton.setOnClickListener { dialog?.dismiss() }

        deleteDialogBinding.confirmButton.setOnClickListener {
            if (deleteDialogBinding.optionGroup.checkedRadioButtonId == R.id.d) {
                // inProgress is raised before the unhide starts, so onPressedBack is ignored until
                // the coroutine lowers it again.
                inProgress = true
                unhideSelectedFiles(true)
            } else if (deleteDialogBinding.optionGroup.checkedRadioButtonId == R.id.b) {
                if (selectedVideos.isNotEmpty()) {
                    deleteSelectedFiles()
                } else {
                    Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                }
            }
            dialog?.dismiss()
        }

        builder.setView(deleteDialogBinding.root)
        dialog = builder.show()
    }

    /**
     * Option Y1 unhides into FileManager.getStorageDefaultDir() and option Z1 into
     * FileManager.getSdDefaultDir(). descriptionText acts as cancel and hintText as confirm.
     */
    private fun showUnhideDialog() {
        val sortOptionsBinding = SortOptionsBinding.inflate(layoutInflater)
        val root = sortOptionsBinding.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)

        sortOptionsBinding.footerText.text = getString(R.string.H) + "Unhide videos"
        sortOptionsBinding.descriptionText.setOnClickListener { dialog?.dismiss() }

        sortOptionsBinding.hintText.setOnClickListener {
            if (sortOptionsBinding.optionGroup.checkedRadioButtonId == R.id.Y1) {
                inProgress = true
                // For this option the empty-selection check is done inside unhideSelectedFiles,
                // which also resets inProgress in that case.
                unhideSelectedFiles(false)
            } else if (sortOptionsBinding.optionGroup.checkedRadioButtonId == R.id.Z1) {
                if (selectedVideos.isNotEmpty()) {
                    inProgress = true
                    unhideSelectedFiles(true)
                } else {
                    Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                }
            }
            dialog?.dismiss()
        }

        builder.setView(root)
        dialog = builder.show()
    }


    /**
     * isSdCard picks the destination directory for each file. Every file is copied out, its source
     * deleted and its database row removed, and then the list and selection are reset on Main.
     * With an empty selection the user only gets a toast and inProgress is cleared, so back
     * navigation works again.
     */
    private fun unhideSelectedFiles(isSdCard: Boolean) {
        if (selectedVideos.isNotEmpty()) {
            var progressDialog = ProgressDialogHelper(activity)
            progressDialog.showDialog(getString(ResR.string.D0))
            var value = 0
            if (nativeAdLoader == null) {
                nativeAdLoader = FileChangeListener(context)
            }
            val removeHiddenVideos = ArrayList<HiddenFiles>()
            val trashList = ArrayList<String>()

            lifecycleScope.launch {
                // Conduct the unhiding inside the coroutine
                withContext(Dispatchers.IO) {
                    selectedVideos.forEach { video ->
                        val file = File(video.path)
                        val outputDirectory =
                            if (isSdCard) {
                                FileManager.getSdDefaultDir()
                            } else {
                                FileManager.getStorageDefaultDir()
                            }

                        val newFile = File(outputDirectory, file.name)
                        // On a name clash, the file already in the destination is moved aside
                        // before the copy. For example, clip.mp4 gives extension ".mp4", so the
                        // existing file becomes clip_<millis>.mp4; a name without a dot gives ""
                        // and becomes name_<millis>.
                        if (newFile.exists()) {
                            val extension = if (file.name.contains(".")) file.name.substring(file.name.lastIndexOf(".")) else ""
                            newFile.renameTo(
                                File(
                                    newFile.path.removeSuffix(extension) +
                                        "_${System.currentTimeMillis()}$extension"
                                )
                            )
                            trashList.add(newFile.absolutePath)
                        }
                        // After the clash rename the target name is normally free; overwrite true
                        // lets the copy replace whatever still sits at newFile.
                        file.copyTo(newFile, true, DEFAULT_BUFFER_SIZE)
                        file.delete()
                        // Delete the file from the Database
                        HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                            .deleteByPath(file.path)
                        removeHiddenVideos.add(video)
                        // Increment Progress
                        value++
                        video.isSelected = false
                    }

                    // Once unhiding is done, execute the following on the Main thread
                    withContext(Dispatchers.Main) {
                        // inProgress is lowered last, after the list, adapter and selection are
                        // consistent again, so back navigation cannot run against a half-updated
                        // state.
                        videos.removeAll(removeHiddenVideos)
                        adapter?.setVideos(ArrayList(videos))
                        adapter?.notifyDataSetChanged()
                        setActionMode(false)
                        selectedVideos.clear()
                        progressDialog.dismiss()
                        inProgress = false
                    }
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
            inProgress = false
        }
    }

    /**
     * Permanently deletes each selected file. Only files whose delete() returns true lose their
     * database row and leave videos; the others stay listed after the refresh.
     */
    private fun deleteSelectedFiles() {
        val list = ArrayList<HiddenFiles>()
        val selectedFiles = ArrayList<String>()
        var progressDialog = ProgressDialogHelper(activity)
        progressDialog.showDialog("Deleting...")
        lifecycleScope.launch {
            // Do file processing in an IO thread
            withContext(Dispatchers.IO) {
                selectedVideos.forEach {
                    val file = File(it.path)
                    if (file.delete()) {
                        // Delete the file from the Database
                        HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                            .deleteByPath(file.path)
                        list.add(it)
                    } else {
                        selectedFiles.add(file.path)
                    }
                }

                // All operations done, switch to the Main thread for UI updates
                withContext(Dispatchers.Main) {
                    videos.removeAll(list)
                    adapter?.setVideos(ArrayList(videos))
                    adapter?.notifyDataSetChanged()
                    setActionMode(false)
                    selectedVideos.clear()
                    Toast.makeText(
                        context,
                        "File(s) permanently deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Copies up to 8 selected files into the cache directory and offers them through an
     * ACTION_SEND_MULTIPLE chooser. With 9 selected, only the toast appears: nothing is copied and
     * the selection stays.
     */
    fun shareSelectedVideo() {
        if (selectedVideos.isNotEmpty()) {
            if (selectedVideos.size > 8) {
                Toast.makeText(context, "You can share upto 8 files at a time", Toast.LENGTH_SHORT)
                    .show()
            } else {
                var progressDialog = ProgressDialogHelper(activity)
                progressDialog.showDialog(getString(ResR.string.D0))
                var value = 0

                // Use lifecycleScope to launch a coroutine tied to the lifecycle of the current activity/fragment
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // Copies keep their original file names inside this directory, and
                        // overwrite true replaces any earlier copy with the same name.
                        val tempPath = FileManager.getDefaultCacheDir()
                        for (file in selectedVideos) {
                            val hiddenFile = File(file.path)
                            File(tempPath, hiddenFile.name).also {
                                // The path is recorded so that onActivityResult can delete the
                                // copy after the chooser returns.
                                tempFiles.add(it.path)
                                hiddenFile.copyTo(it, overwrite = true, bufferSize = DEFAULT_BUFFER_SIZE)
                            }

                            // Update progress
                            value++
                            file.isSelected = false
                        }

                        // Switch to the main thread to launch the share intent
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                            // setActionMode(false) also clears selectedVideos and refreshes the
                            // adapter, because the selection is still non-empty at this point.
                            setActionMode(false)
                            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                                type = "*/*"
                                // The shared files are found by listing tempPath after the copies
                                // are done, and each one is turned into a content URI below.
                                val uris = (File(tempPath).listFiles()?.toList() ?: emptyList()).map { file ->
                                    file.absoluteFile
                                }
                                putExtra(
                                    Intent.EXTRA_STREAM, ArrayList(
                                        uris.map {
                                            // FileProvider.getUriForFile throws
                                            // IllegalArgumentException unless this authority is
                                            // configured and its paths cover the cache directory.
                                            FileProvider.getUriForFile(requireContext(), "com.beldarex.hiderx.provider", it)
                                        }
                                    )
                                )
                            }
                            // Request code 123 is the value onActivityResult checks before it
                            // deletes tempFiles.
                            startActivityForResult(Intent.createChooser(intent, "Share images..."), 123)
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }


    override fun playVideos(hiddenVideos: List<HiddenFiles>, position: Int) {
        (activity as VideosActivity).openVideoPlayer(hiddenVideos, position)
    }


    /**
     * This handler and onAddClicked log the same event and both add files into currentPath; they
     * are wired to bottomBar and backButton.
     */
    private fun onAddFabClicked() {
        AnalyticsLogger.logEvent(context, "BTN_Floating_Add", "Coming_From", "Callock_Videos")
        listener?.addFiles(currentPath)
    }

    private fun onAddClicked() {
        AnalyticsLogger.logEvent(context, "BTN_Floating_Add", "Coming_From", "Callock_Videos")
        listener?.addFiles(currentPath)
    }

    private fun exitActionMode() {
        // This will be used to deselect all selected items from the list
        setActionMode(false)
    }

    /**
     * When turning selection off, only the footer icon changes here; setActionMode(false) then
     * clears the flags and the list. When turning it on, only file entries are selected: 2 folders
     * and 3 files give 3 selected entries.
     */
    private fun toggleSelectAll() {
        if (allSelected) {
             allSelected = false
            binding.footer.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.v,
                    null
                )
            )
        } else {
             allSelected = true
            binding.footer.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.p,
                    null
                )
            )
            selectedVideos.clear()
            videos.forEach {
                // Only file entries get the selected flag, and only they are added to
                // selectedVideos below.
                if (it.isFile!!)
                    // isFile!! throws if an entry has a null isFile, whereas the filter below
                    // treats null as not a file.
                    it.isSelected = true
            }

            selectedVideos.addAll(videos.filter { it.isFile == true })
            adapter?.notifyDataSetChanged()
        }
        // With true, setActionMode only records the flag; the selection header is shown by
        // selectVideo, not here.
        setActionMode(allSelected)
    }

    /**
     * The return type is nullable, but this implementation never returns null.
     */
    override fun getActionMode(): Boolean? {
        return actionMode
    }

    /**
     * With false, it restores normal mode: footer drawable v, select-all row hidden, upload button
     * shown only when videos is not empty, header hidden, and any selection cleared. With true,
     * only the flag is set.
     */
    override fun setActionMode(actionMode: Boolean) {
        this.actionMode = actionMode
        if (!actionMode) {
            allSelected = false
            binding.footer.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.v,
                    null
                )
            )
            binding.rlSelectAll.gone()
            if (videos.isNotEmpty()) {
                binding.btnUpload.show()
            }
            binding.includedHeader.root.gone()
            if (selectedVideos.size > 0) {
                // Every entry of videos is reset, not only the selected ones, so no stale
                // isSelected flag survives.
                videos.forEach {
                    it.isSelected = false
                }
                selectedVideos.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * This fragment never reports a selected folder.
     */
    override fun getSelectedFolder(): String? {
        return null
    }

    /**
     * Called for each newly selected entry. When the count reaches videos.size, for example 4 of 4
     * entries, allSelected and the footer icon switch. The header, upload and select-all
     * visibility changes are repeated on every call.
     */
    override fun selectVideo(video: HiddenFiles) {
        selectedVideos.add(video)
        if (selectedVideos.size == videos.size) {
             allSelected = true
            binding.footer.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.p,
                    null
                )
            )
        }
        binding.includedHeader.root.show()
        binding.btnUpload.gone()
        binding.rlSelectAll.show()
    }

    /**
     * At least one entry is now unselected, so allSelected is always cleared. Removing the last
     * entry leaves action mode entirely.
     */
    override fun deselectVideo(video: HiddenFiles) {
        selectedVideos.remove(video)
        allSelected = false
        if (selectedVideos.size == 0) {
            setActionMode(false)
        }
        binding.footer.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.v,
                null
            )
        )
    }

    /**
     * Enters a subfolder: the list is cleared and currentPath moved before loading, because
     * loadVideos appends the entries of currentPath to videos.
     */
    override fun onVideoFolderClicked(hiddenVideos: HiddenFiles) {
        atRoot = false
        videos.clear()
        currentPath = hiddenVideos.path
        // The local list shadows the property; the property is reached through
        // this@HiddenVideosFragment, and the adapter gets the local copy.
        val videos = ArrayList<HiddenFiles>()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // loadVideos does blocking file and database work, so it is called inside the IO
                // context.
                loadVideos()
                videos.addAll(this@HiddenVideosFragment.videos)
                withContext(Dispatchers.Main) {
                    binding.titleText.text = File(hiddenVideos.path).name
                    adapter?.setVideos(videos)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun setListener(listener: FolderCallback?) {
        this.listener = listener
    }

    fun setAtRoot(atRoot: Boolean) {
        this.atRoot = atRoot
    }

    fun setAdapter(adapter: HiddenVideosAdapter?) {
        this.adapter = adapter
    }

    fun setVideos(videos: ArrayList<HiddenFiles>) {
        // Only the reference is replaced; the adapter is not refreshed here.
        this.videos = videos
    }

    fun getVideos() = videos

    fun getAdapter() = adapter

    fun getNativeAdLoader() = nativeAdLoader

    fun getSelectedVideos() = selectedVideos

    /**
     * The premium check runs on IO. For non-premium users a preloaded ad is shown at once if one
     * exists, and a fresh load then replaces it in the same view when its callback arrives while
     * the fragment is still added.
     */
    private fun refreshAd() {
        lifecycleScope.launch {
            if (activity == null) return@launch
            val showAd = withContext(Dispatchers.IO) { !AppUtils.isPremiumUser() }
            if (showAd) {
                val view = layoutInflater.inflate(R.layout.I, null) as NativeAdView

                // Try preloaded ad first (instant)
                val preloaded = NativeAdManager.getInstance().getPreloadedAd()
                if (preloaded != null) {
                    loadNative(preloaded, view)
                }

                // Load fresh ad and update UI on success
                loadNativeAd(lifecycleScope, activity, AdConfig.getNativeAdUnitId()) { freshAd ->
                    if (activity != null && isAdded) {
                        loadNative(freshAd, view)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while inProgress is set. A non-empty selection is cleared first; otherwise the
     * view moves up one directory by listing the parent directly.
     */
    fun onPressedBack() {
        if(!inProgress){
            if (selectedVideos.isNotEmpty()) {
                selectedVideos.forEach {
                    if(it.isSelected){
                        it.isSelected = false
                    }
                }
                selectedVideos.clear()
                setActionMode(false)
                adapter?.notifyDataSetChanged()
                allSelected = false
                binding.footer.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.v,
                        null
                    )
                )
            } else {
                videos.clear()
                val parent = File(currentPath).parentFile
                var files: Array<File>? = parent?.listFiles()
                // Entries are sorted newest first by lastModified, with files and folders mixed,
                // unlike loadVideos, which puts folders first and sorts files by database time.
                val sortedFiles = files?.sortedByDescending { it.lastModified() }?.toList()
                if (!sortedFiles.isNullOrEmpty()) {
                    files = sortedFiles.toTypedArray()
                }
                files?.forEach { file ->
                    if (file.path != FileManager.hiddenDirectory()) {
                        if (file.isFile) {
                            val name = FileManager.truncateName(file.name, 17)
                            val extension = name?.substringAfterLast(".")
                            val mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension?.lowercase(Locale.getDefault()))
                            videos.add(
                                HiddenFiles(
                                    file.path, name!!, FileManager.formatSize(file.length(), 1), "",
                                    mimeType, 0L, false, true, 0
                                )
                            )
                        } else {
                            // Folders with no children get no entry; for other folders, the first
                            // child in listing order supplies the path stored with the entry,
                            // along with the child count.
                            val subFiles = file.listFiles()
                            val count = subFiles?.size
                            if (count != null && count > 0) {
                                val thumbnail = subFiles[0]?.path
                                videos.add(
                                    HiddenFiles(
                                        file.path, file.name, thumbnail, "", "video/*",
                                        0L, false, false, count
                                    )
                                )
                            }
                        }
                    }
                }
                // With no parent, currentPath becomes "". For example, going back from
                // <home>/Trips gives <home>, which matches homeDirectory(), so atRoot is set and
                // the title becomes string E.
                currentPath = parent?.path ?: ""
                if (currentPath == FileManager.homeDirectory().path) {
                    atRoot = true
                    binding.titleText.text = getString(R.string.E)
                } else {
                    binding.titleText.text = parent?.name ?: "NA"
                }
                selectedVideos.clear()
                setActionMode(false)
                val videos = ArrayList<HiddenFiles>()
                // The adapter receives a snapshot copy on the main-thread scope, because the
                // listing above has already filled videos.
                lifecycleScope.launch {
                    videos.addAll(this@HiddenVideosFragment.videos)
                    adapter?.setVideos(videos)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun dismissDialog() {
        bottomSheetDialog?.dismiss() // Dismiss the dialog
    }



    /**
     * Places the populated ad view into the ViewGroup with id R1, replacing any previous child,
     * and then asks the adapter to rebind position 0. Premium users and a null view are skipped.
     */
    private fun loadNative(ad: NativeAd, view: NativeAdView?) {
        if (view != null && !AppUtils.isPremiumUser()) {
            HiderUtils.populateNativeAdView(ad, view)
            binding.root.findViewById<ViewGroup>(R.id.R1)?.apply {
                removeAllViews()
                addView(view)
                visibility = View.VISIBLE   // ensure it shows after successful load
            }
            adapter?.notifyItemChanged(0)
        }
    }

    fun getCurrentPath() = currentPath

    fun isAtRoot() = atRoot

    /**
     * Resets the selection flags, clears videos, asks the view model to reload (its observer later
     * calls updateVideoList), and hands the adapter whatever refreshDataLoader has put into the
     * fresh local list.
     */
    fun refreshData() {
        // The field is set directly rather than through setActionMode, so header and footer
        // visibility are left as they are.
        actionMode = false
        videos.clear()
        allSelected = false
        binding.btnUpload.gone()
        dataViewModel?.loadHiddenVideos()
        val videos = ArrayList<HiddenFiles>()
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                refreshDataLoader(videos)
                withContext(Dispatchers.Main) {
                    adapter?.setVideos(videos)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any result code; only request code 123 from shareSelectedVideo triggers the
        // cleanup.
        if (requestCode == 123) {
            tempFiles.forEach {
                if (File(it).exists())
                    File(it).delete()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model and its loads are shared with the host; the
        // loads start before the view exists and reach this fragment through the observers in
        // onViewCreated.
        dataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        dataViewModel?.loadFolders()
        dataViewModel?.loadHiddenVideos()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The inflater passed in is not used; the lazily inflated binding root is returned.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // header cross
        binding.contentFrame.setOnClickListener {
            onBackClicked()
        }

        // Set up the RecyclerView with a GridLayoutManager
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        // Load videos
         lifecycleScope.launch {
            val videos = ArrayList<HiddenFiles>()
            withContext(Dispatchers.IO) {
                loadVideosOnViewCreated(videos)
                withContext(Dispatchers.Main) {
                    adapter?.setVideos(videos)
                    adapter?.notifyDataSetChanged()
                    refreshAd()
                }
            }
        }

        dataViewModel?.apply {
            // These observers are tied to this fragment's view and are removed with it.
            hiddenVideos?.observe(viewLifecycleOwner, Observer {
                // The unchecked as? cast turns a value that is not a List into null, which
                // updateVideoList ignores.
                updateVideoList(it as? List<HiddenFiles>)  // Update the video list in the adapter
            })
        }
        // In the selection header, recyclerView is the share control, logoImage opens the folder
        // picker, unhideButton opens the unhide dialog, menuButton opens the delete dialog and
        // titleText exits selection.
        binding.includedHeader.recyclerView.setOnClickListener {
            onShareClicked()
        }

        dataViewModel?.getFolders()?.observe(viewLifecycleOwner, Observer {
            updateFolders(it as? ArrayList<String>)  // Keep the folder list for the folder picker
        })

        binding.backButton.setOnClickListener {
            onAddClicked()
        }
        binding.bottomBar.setOnClickListener { onAddFabClicked() }
        binding.includedHeader.titleText.setOnClickListener {
            exitActionMode()
        }
        binding.footer.setOnClickListener {
            toggleSelectAll()
        }
        binding.includedHeader.logoImage.setOnClickListener {
            showFolderPicker()
        }
        binding.includedHeader.unhideButton.setOnClickListener {
            onUnhideClicked()
        }
        binding.includedHeader.menuButton.setOnClickListener {
            onDeleteClicked()
        }
    }

    fun setCurrentPath(path: String) {
        currentPath = path
    }

    fun getTempFiles() = tempFiles

    fun getBinding() = binding


    /**
     * Appends the entries of currentPath to videos without clearing it, so callers clear first.
     * Folders come first in listing order, then files newest first by database update time. For
     * example, Trips (2 files), a.mp4 (time 500) and b.mp4 (time 900) give Trips, b.mp4, a.mp4.
     */
    suspend fun loadVideos() {
        val files = File(currentPath).listFiles()
        val newVideos = ArrayList<HiddenFiles>()
        val sortedFiles = ArrayList<HiddenFiles>()
        // Without a listing or a context, nothing is added and videos keeps whatever the caller
        // left in it.
        if (files != null && context != null) {
            val dao = HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()

            // Large folders skip the empty-file check
            if (files.size > 100) {
                for (file in files) {
                    if (file.path == FileManager.hiddenDirectory()) {
                        continue
                    }
                    if (file.isFile) {
                        val name = FileManager.truncateName(file.name, 17)
                        val extension = name?.substringAfterLast(".")
                        val mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension?.lowercase(Locale.getDefault()))
                        val hiddenFile = HiddenFiles(
                            file.path, name!!, FileManager.formatSize(file.length(), 1), "",
                            mimeType, 0L, false, true, 0
                        )

                        // One database lookup per file; a file with no stored time gets 0L and
                        // sorts last.
                        hiddenFile.updateTime = dao.getUpdateTime(file.path) ?: 0L
                        sortedFiles.add(hiddenFile)
                        continue
                    }
                    val subFiles = file.listFiles()
                    val size = subFiles?.size ?: 0
                    if (size > 0) {
                        val hiddenFile = HiddenFiles(
                            file.path, file.name, subFiles?.get(0)?.path, "", "video/*",
                            0L, false, false, size
                        )
                        newVideos.add(hiddenFile)
                    }
                }
            } else {
                for (file in files) {
                    if (file.path == FileManager.hiddenDirectory()) {
                        continue
                    }
                    if (file.isFile) {
                        val name = FileManager.truncateName(file.name, 17)
                        val extension = name?.substringAfterLast(".")
                        val mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension?.lowercase(Locale.getDefault()))
                        val hiddenFile = HiddenFiles(
                            file.path, name!!, FileManager.formatSize(file.length(), 1), "",
                            mimeType, 0L, false, true, 0
                        )

                        hiddenFile.updateTime = dao.getUpdateTime(file.path) ?: 0L
                        // In folders of 100 entries or fewer, zero-length files are skipped even
                        // though their update time was already looked up.
                        if (file.length() != 0L) {
                            sortedFiles.add(hiddenFile)
                        }
                        continue
                    }
                    val subFiles = file.listFiles()
                    val size = subFiles?.size
                    if (size!! > 0) {
                        val hiddenFile = HiddenFiles(
                            file.path, file.name, subFiles?.get(0)?.path, "", "video/*",
                            0L, false, false, size
                        )
                        newVideos.add(hiddenFile)
                    }
                }
            }

            // Add files to videos list
            videos.addAll(newVideos)

            if (sortedFiles.size > 0) {
                // sortedByDescending is stable, so files with equal update times keep their
                // listing order.
                sortedFiles.sortedByDescending { it.updateTime }.toList().also {
                    if (it.isNotEmpty())
                        videos.addAll(it)
                }
            }
        }
    }

    /**
     * Moves each selected file to FileManager.rootPath(). A same-name file already there is first
     * renamed with _<millis> before its extension, as in unhideSelectedFiles. setActionMode(false)
     * then clears the selection, since it is still non-empty.
     */
    override fun setDirectoryToDefault() {
        var progressDialog = ProgressDialogHelper(activity)
        progressDialog.showDialog(getString(ResR.string.l0))
        var value = 0


        lifecycleScope.launch {
            // Each selected video is copied to the root path and the source file is then deleted.
            val defaultPath = FileManager.rootPath()


            withContext(Dispatchers.IO) {
                val trashList = ArrayList<HiddenFiles>()
                selectedVideos.forEach {
                    val file = File(it.path)
                    val newFile = File(defaultPath, file.name)
                    if (newFile.exists()) {
                        val extension = if (file.name.contains(".")) file.name.substring(file.name.lastIndexOf(".")) else ""
                        newFile.renameTo(File(
                            newFile.path.removeSuffix(extension) + "_" +
                                    "${System.currentTimeMillis()}$extension"
                        ))
                    }
                    file.copyTo(newFile, true, DEFAULT_BUFFER_SIZE)
                    file.delete()
                    trashList.add(it)
                    // Increment Progress
                    value++
                    it.isSelected = false
                }
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    // The list and adapter change only on Main, after every copy and delete has
                    // finished.
                    videos.removeAll(trashList)
                    adapter?.setVideos(ArrayList(videos))
                    adapter?.notifyDataSetChanged()
                    setActionMode(false)
                }
            }
        }
    }

    /**
     * These members expose the same live objects under other names, not copies; for example,
     * pendingAction reads and writes inProgress.
     */
    internal val selectedItems: ArrayList<HiddenFiles> get() = selectedVideos
    internal val pathsToDelete: ArrayList<String> get() = tempFiles

    internal fun setSelectionMode(enabled: Boolean) = setActionMode(enabled)
    internal var pendingAction: Boolean
        get() = inProgress
        set(value) { inProgress = value }

    internal fun refreshAdSafely() = refreshAd()
}
