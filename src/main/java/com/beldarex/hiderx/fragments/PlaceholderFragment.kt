/*
 * Shows one of three pages of hidden media, chosen by the "pagerPosition" argument: 0 is the
 * hidden-photos grid, 1 the hidden-videos grid, and 2 a list of camera folders that opens into a
 * grid of each folder's items. newInstance stores the page and listener, onCreate loads the page's
 * data through the activity-scoped DataViewModel, and onViewCreated wires the views and LiveData
 * observers. Adapter callbacks add to and remove from selectedPhotos or selectedVideos and toggle
 * the selection header. Header and dialog actions (move, unhide, share, delete) launch coroutines
 * in the fragment's own MainScope and hand the file work to helper functions that receive the
 * fragment and read its state through the internal accessors at the bottom of the class. videoMode
 * records whether photo or video paths apply, and on page 2 it stays null until a folder is
 * opened.
 */
package com.beldarex.hiderx.fragments

import adapters.FolderAdapter
import adapters.FolderListAdapter
import adapters.ItemAdapter

import app.ui.binding2.DeleteDialogBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.MainContentBinding
import app.ui.binding2.RecyclerLayoutBinding
import app.ui.binding2.SortOptionsBinding

import listeners.FileListState
import listeners.FolderActionListener
import listeners.FragmentNavigator
import listeners.ImageSelectionListener
import listeners.OnFolderClickListener
import listeners.OnUploadClickListener
import listeners.SelectionState

import app.ui.AnalyticsLogger
import app.ui.FileChangeListener
import app.ui.FileManager
import utils.LoadingDialog
import utils.hide
import utils.show

import ads.NativeAdManager
import config.AdUnits

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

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
import com.beldarex.hiderx.activity.CameraFolderActivity
import com.beldarex.hiderx.adapters.HiddenPhotosAdapter
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.dataclass.SimpleDataClass
import com.beldarex.hiderx.loadAd
import com.beldarex.hiderx.fragments.deleteSelectedPhotos as deletePhotosTask
import com.beldarex.hiderx.fragments.deleteSelectedVideos as deleteVideosTask
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaceholderFragment : Fragment(), ImageSelectionListener,
    FileListState, FolderActionListener, OnFolderClickListener, FragmentNavigator,
    CoroutineScope, SelectionState {
    /**
     * Inflated once, on first access, with the fragment's layoutInflater; onCreateView returns
     * this same root, so the binding belongs to the fragment object rather than to one view
     * lifecycle.
     */
    internal val binding: MainContentBinding by lazy {
        MainContentBinding.inflate(
            layoutInflater
        )
    }
    /**
     * MainScope runs on the main dispatcher with a supervisor job; because the fragment implements
     * CoroutineScope through it, every bare launch below starts on the main thread, and the scope
     * is cancelled only in onDestroy.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    /**
     * Stored by setActionMode; only the false case changes the UI, while the selection header is
     * shown by the select callbacks.
     */
    internal var actionMode: Boolean = false
    /**
     * Path of the camera folder opened on page 2; it is handed to the upload listener from the
     * thumbnail and action panel.
     */
    internal var currentPath: String = ""
    /**
     * false on page 0 and true on page 1 once the view is set up; on page 2 it is null while the
     * folder list shows and is derived from the opened folder's path. Code that reads it with !!
     * must only run after it is set.
     */
    internal var videoMode: Boolean? = null
    /**
     * Exposed to helpers as sharedPaths; every entry is deleted and the list emptied by
     * deleteTempFiles at the start of each activity result.
     */
    internal val pathsToDelete: ArrayList<String> = ArrayList()

    /**
     * Read from the arguments in onCreate; values other than 0, 1 and 2 match no branch, so
     * nothing is loaded or wired.
     */
    internal var pagerPosition: Int? = null

    internal var dataViewModel: DataViewModel? = null
    /**
     * Replaced by the LiveData list whenever the photos observer delivers a non-empty one, and
     * used to restore the grid after an activity result.
     */
    internal var hiddenPhotos: ArrayList<HiddenFiles> = ArrayList()
    internal var hiddenVideos: ArrayList<HiddenFiles> = ArrayList()

    /**
     * Contents of the open camera folder, looked up in folderData by onFolderOpened; stays null
     * until a folder has been opened.
     */
    internal var folderItems: ArrayList<SimpleDataClass>? = null
    internal var currentFile: FileDataClass? = null
    internal var unhideDialog: FileChangeListener? = null

    /**
     * Current photo selection; on page 2 it holds HiddenFiles built from folder items in
     * onFolderItemSelected instead of items from the grid.
     */
    internal var selectedPhotos: ArrayList<HiddenFiles> = ArrayList()

    internal var selectedVideos: ArrayList<HiddenFiles> = ArrayList()

    /**
     * Camera folder to contents map from cameraFolderData; its keys fill cameraFolders and its
     * values back the folder grid.
     */
    internal var folderData: HashMap<FileDataClass, ArrayList<SimpleDataClass>>? = null

    internal var cameraFolders: ArrayList<FileDataClass>? = null
    internal var progressDialog: LoadingDialog? = null
    /**
     * Move targets on page 2: photo folders come from myPhotosFolders and video folders from
     * rootFolders; each stays null if the delivered value is not an ArrayList.
     */
    private var cameraPhotoFolders: ArrayList<String>? = null
    private var cameraVideoFolders: ArrayList<String>? = null
    /**
     * Move targets for pages 0 and 1, filled by the page's folder observer and appended to by
     * onCreateFolderClick.
     */
    private var folderPaths: ArrayList<String>? = null

    /**
     * Kept only in a field set by newInstance or setUploadClickListener, so a fragment re-created
     * from its arguments has it null until set again; every use goes through a null-safe call.
     */
    private var uploadClickListener: OnUploadClickListener? = null
    private var cameraFolderAdapter: FolderListAdapter? = null

    internal var photosAdapter: HiddenPhotosAdapter? = null
    internal var videosAdapter: HiddenVideosAdapter? = null
    private var folderAdapter: FolderAdapter? = null
    internal var childAdapter: ItemAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Shows a name-entry dialog and creates a folder under the photos or videos directory, then
     * adds it to the list shown by the open options sheet.
     */
    override fun onCreateFolderClick() {
        AnalyticsLogger.logEvent(
            context,
            "CreateNewFolder_Hiderx",
            "Coming_from",
            "Camera_GoToFolder"
        )
        val b = InputDialogBinding.inflate(layoutInflater)
        val view = b.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        // The create action sits on messageText; confirmButton below only closes the dialog.
        b.messageText.setOnClickListener {
            // Page 0 uses the photos directory, page 1 the videos directory, page 2 whichever
            // videoMode picks; for example, on page 0 the input "Trips" gives
            // photosDirectory()/Trips.
            val folderToCreate: File? = when (pagerPosition) {
                0 -> {
                    File(
                        "${FileManager.photosDirectory()}/" +
                                b.inputField.text?.toString()
                    )
                }

                1 -> {
                    // Create folder in videos directory
                    File(
                        "${FileManager.videosDirectory()}/" +
                                b.inputField.text?.toString()
                    )
                }

                2 -> {
                    if (videoMode!!) File("${FileManager.videosDirectory()}/" + b.inputField.text?.toString()) else File(
                        "${FileManager.photosDirectory()}/" +
                                b.inputField.text?.toString()
                    )
                }

                else -> null
            }
            // A name that already exists shows titleText and leaves the dialog open; typing again
            // hides it through the TextWatcher.
            if (folderToCreate?.exists()!!) {
                b.titleText.visibility = View.VISIBLE
            } else {
                folderToCreate!!.mkdir()
                dialog?.dismiss()
                // Pages 0 and 1 append to folderPaths; page 2 appends to the camera list and hands
                // the adapter a copy that leaves out the open folder, matching the list built in
                // showOptionsSheet.
                if (pagerPosition != 2) {
                    folderPaths?.add(folderToCreate.path)
                    folderAdapter?.folders = folderPaths; folderAdapter?.notifyDataSetChanged()
                } else {
                    if (videoMode!!) {
                        cameraVideoFolders?.add(folderToCreate.path)
                        folderAdapter?.folders = cameraVideoFolders?.filterTo(ArrayList()) { it != currentFile?.path }; folderAdapter?.notifyDataSetChanged()
                    } else {
                        cameraPhotoFolders?.add(folderToCreate.path)
                        folderAdapter?.folders = cameraPhotoFolders?.filterTo(ArrayList()) { it != currentFile?.path }; folderAdapter?.notifyDataSetChanged()
                    }
                }
                folderAdapter?.notifyDataSetChanged()
            }
        }
        b.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                b.titleText.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        b.confirmButton.setOnClickListener {
            dialog?.dismiss()
        }
        builder.setView(view)
        // The dialog is assigned only after show; the click lambdas capture the variable, so by
        // the time they run it holds the shown dialog.
        dialog = builder.show()
    }

    /**
     * Called with a target folder from the options sheet; a null folder is ignored, otherwise the
     * photo or video move is chosen by page, and on page 2 by videoMode.
     */
    override fun onFolderSelected(folder: String?, position: Int?) {
        if (folder == null) return
        when (pagerPosition) {
            0 -> setPhotosDirectoryToFolder(folder)
            1 -> setVideosDirectoryToFolder(folder)
            2 -> if (videoMode!!) {
                setVideosDirectoryToFolder(folder)
            } else setPhotosDirectoryToFolder(folder)
        }
    }

    fun isActionModeFlag(): Boolean {
        return actionMode
    }

    fun getVideoMode(): Boolean? {
        return videoMode
    }

    /**
     * Adds the photo to the selection and swaps the upload button for the selection header.
     */
    override fun onPhotoSelected(photo: HiddenFiles) {
        selectedPhotos.add(photo)
        binding.headerBinding.root.show()
        binding.btnUpload.hide()
    }

    /**
     * Pages 0 and 1 reload through the view model; only page 2 uses the directory argument,
     * passing it to refreshDataOffMainThread inside a launch on the fragment scope.
     */
    fun refreshData(xhiderDirectory: String) {
        when (pagerPosition) {
            0 -> {
                dataViewModel?.refreshPhotos(requireContext())
                dataViewModel?.loadMyPhotosFolders()
            }

            1 -> {
                dataViewModel?.refreshVideos(requireContext())
                dataViewModel?.loadMyVideosFolders()
            }

            2 -> {
                launch {
                    refreshDataOffMainThread(xhiderDirectory, this@PlaceholderFragment)
                }
            }
        }
    }

    /**
     * The stored entries are new HiddenFiles made from folder items, so the match is by path
     * rather than by object; emptying the selection leaves action mode.
     */
    override fun onFolderUnselected(item: SimpleDataClass) {
        if (videoMode!!) {
            selectedVideos.removeAt(selectedVideos.indexOfFirst {
                it.path == item.path
            })
            if (selectedVideos.size == 0) setActionMode(false)
        } else {
            selectedPhotos.removeAt(selectedPhotos.indexOfFirst {
                it.path == item.path
            })
            if (selectedPhotos.size == 0) setActionMode(false)
        }
    }

    fun setCurrentFile(file: FileDataClass?) {
        currentFile = file
    }

    fun setUploadClickListener(listener: OnUploadClickListener?) {
        uploadClickListener = listener
    }

    /**
     * photosDirectory() is read on the main thread and the move helper then runs on the IO
     * dispatcher; this is the upload path for photos.
     */
    fun setPhotosDirectoryToDefault() {
        launch {
            val path = FileManager.photosDirectory()
            withContext(Dispatchers.IO) {
                setPhotosDefaultIo(this@PlaceholderFragment, path)
            }
        }
    }

    /** Moves Photos to folders desired by user **/
    fun setPhotosDirectoryToFolder(folderPath: String) {
        // The await holds the UI step until the IO move has finished, then setPhotosFolderUi runs
        // on the main thread.
        launch {
            val operation = async(Dispatchers.IO) {
                movePhotosToFolder(this@PlaceholderFragment, folderPath)
            }
            operation.await()
            withContext(Dispatchers.Main) {
                setPhotosFolderUi(this@PlaceholderFragment)
            }
        }
    }

    fun setProgressDialog(dialog: LoadingDialog?) {
        progressDialog = dialog
    }

    fun setVideosDirectoryToDefault() {
        launch {
            val path = FileManager.videosDirectory()
            withContext(Dispatchers.IO) {
                moveVideosToDefault(this@PlaceholderFragment, path)
            }
        }
    }

    /**
     * Page 2 variant: unmarks every item of the open folder and clears the list for the current
     * mode, so a folder must be open and videoMode set.
     */
    fun clearSelection() {
        for (items in folderItems!!) {
            items.selected = false
        }
        if (videoMode!!) selectedVideos.clear() else selectedPhotos.clear()
        childAdapter?.notifyDataSetChanged()
        setActionMode(false)
    }

    fun setVideosDirectoryToFolder(folderPath: String) {
        launch {
            val operation = async(Dispatchers.IO) {
                moveVideosToFolderOperation(this@PlaceholderFragment, folderPath)
            }
            operation.await()
            withContext(Dispatchers.Main) {
                finishVideoMoveToFolder(this@PlaceholderFragment)
            }
        }
    }

    /**
     * Page 0 variant: unmarks every hidden photo, empties the selection and redraws the grid.
     */
    fun clearPhotoSelection() {
        for (item in hiddenPhotos) {
            item.isSelected = false
        }
        selectedPhotos.clear()
        photosAdapter?.notifyDataSetChanged()
        setActionMode(false)
    }

    /**
     * Shares from one to eight photos; for example, nine selected gives the share_limit_message
     * toast and nothing is shared. The loading dialog is created and shown on the main thread
     * before sharePhotos runs on IO.
     */
    fun shareSelectedPhotos(isOriginalPath: Boolean) {
        if (selectedPhotos.isNotEmpty()) {
            if (selectedPhotos.size <= 8) {  // Max limit for Camera Send
                progressDialog = LoadingDialog(requireContext())
                progressDialog?.show()
                launch {
                    withContext(Dispatchers.IO) {
                        sharePhotos(isOriginalPath)
                    }
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.share_limit_message), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_files_selected), Toast.LENGTH_LONG).show()
        }
    }

    fun clearVideoSelection() {
        for (item in hiddenVideos) {
            item.isSelected = false
        }
        selectedVideos.clear()
        videosAdapter?.notifyDataSetChanged()
        setActionMode(false)
    }

    /**
     * Same eight-item limit as photos; the loading dialog is created inside the launch, which
     * still runs on the main thread.
     */
    fun shareSelectedVideos(isOriginalPath: Boolean) {
        if (selectedVideos.isNotEmpty()) {
            if (selectedVideos.size <= 8) {  // Max limit for Camera Send
                launch {
                    progressDialog = LoadingDialog(requireContext())
                    progressDialog?.show()
                    withContext(Dispatchers.IO) {
                        shareVideos(isOriginalPath)
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "you can send upto 8 files at a time",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(requireContext(), "no files selected", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The work is the imported deletePhotosTask; a member function wins over an extension of the
     * same name, so the import alias lets this member reach it.
     */
    fun deleteSelectedPhotos() {
        if (selectedPhotos.isNotEmpty()) {
            launch {
                withContext(Dispatchers.IO) {
                    deletePhotosTask()
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    fun deleteSelectedVideos() {
        if (selectedVideos.isNotEmpty()) {
            launch {
                withContext(Dispatchers.IO) {
                    deleteVideosTask()
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every listed path that still exists is deleted, then the list is emptied, so each path is
     * tried once.
     */
    fun deleteTempFiles() {
        for (path in pathsToDelete) if (File(path).exists()) File(path).delete()
        pathsToDelete.clear()
    }

    fun getCurrentFile(): FileDataClass? {
        return currentFile
    }

    fun getCameraFolders(): ArrayList<FileDataClass>? {
        return cameraFolders
    }

    /**
     * listType 0 and 1 unhide grid photos or videos, 2 and 3 the camera-folder selection; the
     * checked option picks the flag, R.id.Y1 passing false and R.id.Z1 true, and with neither
     * checked the dialog just closes.
     */
    fun showListDialog(listType: Int) {
        val x = SortOptionsBinding.inflate(layoutInflater)
        val view = x.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        when (listType) {
            // The title is the unhide_title string followed by a fixed English suffix.
            0, 2 -> x.titleText.text = getString(R.string.unhide_title) + "Unhide photos"
            1, 3 -> x.titleText.text = getString(R.string.unhide_title) + "Unhide videos"
        }
        // descriptionText serves as the cancel action.
        x.descriptionText.setOnClickListener {
            dialog?.dismiss()
        }
        x.footerText.setOnClickListener {
            when (x.optionGroup.checkedRadioButtonId) {
                R.id.Y1 -> {
                    when (listType) {
                        0 -> unHideSelectedPhotos(false)
                        1 -> unHideSelectedVideos(false)
                        2 -> unHideSelectedPhotosForCamera(false)
                        3 -> unHideSelectedVideosForCamera(false)
                    }
                }

                R.id.Z1 -> {
                    when (listType) {
                        0 -> unHideSelectedPhotos(true)
                        1 -> unHideSelectedVideos(true)
                        2 -> unHideSelectedPhotosForCamera(true)
                        3 -> unHideSelectedVideosForCamera(true)
                    }
                }
            }
            dialog?.dismiss()
        }
        builder.setView(view)
        dialog = builder.show()
    }

    fun getUnhideDialog(): FileChangeListener? {
        return unhideDialog
    }

    fun getUploadClickListener(): OnUploadClickListener? {
        return uploadClickListener
    }

    /**
     * Leaving action mode brings back the upload button only when videoMode is set, so it stays
     * hidden on the page 2 folder list; the header is hidden in every false case.
     */
    override fun setActionMode(actionMode: Boolean) {
        this.actionMode = actionMode
        if (!actionMode) {
            if (videoMode != null) {
                binding.btnUpload.show()
            } else {
                binding.btnUpload.hide()
            }
            binding.headerBinding.root.hide()
        }
    }

    /**
     * Switches page 2 from the folder list to a three-column grid of the folder's items; videoMode
     * comes from a path prefix, for example a path under videosDirectory() gives true. If
     * folderData has no entry for the folder, folderItems becomes null and no new adapter is
     * attached.
     */
    override fun onFolderOpened(file: FileDataClass) {
        binding.btnUpload.show()
        binding.llChildDir.show()
        binding.titleView.text = file.name
        currentPath = file.path
        currentFile = file
        binding.rvCameraFolders.hide()
        binding.rvPhotosVideos.show()
        binding.rvPhotosVideos.layoutManager = GridLayoutManager(context, 3)
        videoMode = file.path.startsWith(FileManager.videosDirectory())
        folderItems = folderData?.get(file)
        if (folderItems != null) {
            childAdapter = ItemAdapter(
                folderItems!!, binding.rvPhotosVideos, requireContext(),
                this, this
            )
            binding.rvPhotosVideos.adapter = childAdapter
        }
    }

    fun getProgressDialog(): LoadingDialog? {
        return progressDialog
    }

    /**
     * The FileChangeListener is made once and reused, and helpers reach it through
     * fileMoveListener and listener; loadAllPhotos runs right away on the main thread, because
     * launch does not wait for unhidePhotos.
     */
    fun unHideSelectedPhotos(isOriginalPath: Boolean) {
        if (selectedPhotos.isNotEmpty()) {
            if (unhideDialog == null) unhideDialog = FileChangeListener(context)
            launch {
                withContext(Dispatchers.IO) {
                    unhidePhotos(isOriginalPath)
                }
            }
            dataViewModel?.loadAllPhotos()
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    fun getSelectedPhotos(): ArrayList<HiddenFiles> {
        return selectedPhotos
    }

    /**
     * Camera variant; unlike unHideSelectedPhotos it asks the view model for no reload.
     */
    fun unHideSelectedPhotosForCamera(isOriginalPath: Boolean) {
        if (selectedPhotos.isNotEmpty()) {
            if (unhideDialog == null) unhideDialog = FileChangeListener(context)

            /** Main Unhide Process **/
            launch {
                withContext(Dispatchers.IO) {
                    unhidePhotosForCamera(isOriginalPath)
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Upload moves files into the default photos or videos directory, chosen by page, and on page
     * 2 by videoMode.
     */
    override fun onUploadClicked() {
        when (pagerPosition) {
            0 -> setPhotosDirectoryToDefault()
            1 -> setVideosDirectoryToDefault()
            2 -> if (videoMode!!) setVideosDirectoryToDefault() else setPhotosDirectoryToDefault()
        }
    }

    fun getSelectedVideos(): ArrayList<HiddenFiles> {
        return selectedVideos
    }

    fun unHideSelectedVideos(isOriginalPath: Boolean) {
        if (selectedVideos.isNotEmpty()) {
            if (unhideDialog == null) unhideDialog = FileChangeListener(context)
            launch {
                withContext(Dispatchers.IO) {
                    unhideVideos(isOriginalPath)
                }
            }
            dataViewModel?.loadAllVideos()
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wires page 2: the thumbnail and action panel do nothing while videoMode is null, and
     * llParentDir returns from a folder grid to the folder list, resetting mode, selection and
     * item marks.
     */
    fun setupCameraListeners() {
        binding.llParentDir.show()
        binding.btnUpload.hide()
        binding.thumbnail.setOnClickListener {
            if (videoMode != null) {
                if (videoMode!!) {
                    uploadClickListener?.onVideoUpload(currentPath)
                } else {
                    uploadClickListener?.onPhotoUpload(currentPath)
                }
            }
        }
        binding.actionPanel.setOnClickListener {
            if (videoMode == true) {
                uploadClickListener?.onVideoUpload(currentPath)
            } else if (videoMode == false) {
                uploadClickListener?.onPhotoUpload(currentPath)
            }
        }
        binding.llParentDir.setOnClickListener {
            binding.llChildDir.hide()
            binding.rvPhotosVideos.hide()
            binding.rvCameraFolders.show()
            videoMode = null
            val manager = GridLayoutManager(context, 3)
            // Each position takes one span of three, which gives three items per row.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
            binding.rvCameraFolders.layoutManager = manager
            cameraFolderAdapter = FolderListAdapter(cameraFolders, this@PlaceholderFragment)
            binding.rvCameraFolders.adapter = cameraFolderAdapter
            selectedVideos.clear()
            selectedPhotos.clear()
            if (folderItems != null) {
                for (item in folderItems!!) {
                    item.selected = false
                }
            }
            setActionMode(false)
        }
        val adapter = GridLayoutManager(context, 3)
        adapter.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        binding.rvCameraFolders.layoutManager = adapter
        // The adapter starts with whatever cameraFolders holds, null before the first delivery,
        // and the observer below fills it.
        cameraFolderAdapter = FolderListAdapter(cameraFolders, this@PlaceholderFragment)
        binding.rvCameraFolders.adapter = cameraFolderAdapter
        // Only a non-empty map is used: it replaces folderData, refills cameraFolders in place
        // from its keys, and resets the page to the folder list with nothing selected; a null or
        // empty value changes nothing.
        dataViewModel?.cameraFolderData?.observe(viewLifecycleOwner, Observer { value ->
            val it = value as? HashMap<FileDataClass, ArrayList<SimpleDataClass>>
            if (it != null && it.isNotEmpty()) {
                folderData = it
                val t = it.keys.toTypedArray()
                if (cameraFolders != null) {
                    cameraFolders?.clear()
                } else {
                    cameraFolders = ArrayList()
                }
                for (i in t) {
                    cameraFolders?.add(i)
                }
                cameraFolderAdapter?.folderList = cameraFolders
                cameraFolderAdapter?.notifyDataSetChanged()
                binding.llChildDir.hide()
                binding.rvPhotosVideos.hide()
                binding.rvCameraFolders.show()
                videoMode = null
                selectedVideos.clear()
                selectedPhotos.clear()
                binding.headerBinding.root.hide()
                binding.btnUpload.hide()
            }
        })
        // The cast yields null when the delivered value is not an ArrayList, which leaves
        // onCreateFolderClick nothing to append to.
        dataViewModel?.myPhotosFolders?.observe(viewLifecycleOwner, Observer { paths ->
            cameraPhotoFolders = paths as? ArrayList<String>
        })
        dataViewModel?.rootFolders?.observe(viewLifecycleOwner, Observer { paths ->
            cameraVideoFolders = paths as? ArrayList<String>
        })

        binding.headerBinding.clearButton.setOnClickListener {
            clearSelection()
        }
        // Page 2 uses list types 2 and 3, the camera-folder unhide paths.
        binding.headerBinding.showListButton.setOnClickListener {
            if (videoMode!!) showListDialog(3) else showListDialog(2)
        }
        // The host must be a CameraFolderActivity, or the cast throws; navigatingInternally is set
        // before sharing begins. Camera shares pass true.
        binding.headerBinding.shareButton.setOnClickListener {
            (activity as CameraFolderActivity).navigatingInternally = true
            if (videoMode!!) shareSelectedVideos(true) else shareSelectedPhotos(true)
        }
    }

    /**
     * Camera video variant of unhide; like the photo one it asks for no reload afterwards.
     */
    fun unHideSelectedVideosForCamera(isOriginalPath: Boolean) {
        if (selectedVideos.isNotEmpty()) {
            if (unhideDialog == null) unhideDialog = FileChangeListener(context)
            launch {
                withContext(Dispatchers.IO) {
                    unhideVideosForCamera(isOriginalPath)
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the options sheet opened by showOptionsSheet, if one was made.
     */
    override fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Sharing is handed to the upload listener with the list and tapped position unchanged.
     */
    override fun onVideosShareRequested(selectedVideos: List<HiddenFiles>, position: Int) {
        uploadClickListener?.onShareFiles(selectedVideos, position)
    }

    fun getCurrentPath(): String {
        return currentPath
    }

    fun getFolderData(): HashMap<FileDataClass, ArrayList<SimpleDataClass>>? {
        return folderData
    }

    /**
     * Adds the video to the selection and shows the selection header in place of the upload
     * button.
     */
    override fun onVideoSelected(hiddenFiles: HiddenFiles) {
        selectedVideos.add(hiddenFiles)
        binding.headerBinding.root.show()
        binding.btnUpload.hide()
    }

    /**
     * Removal is by equality with the given object; an empty selection leaves action mode.
     */
    override fun onVideoDeselected(hiddenVideos: HiddenFiles) {
        selectedVideos.remove(hiddenVideos)
        if (selectedVideos.size == 0) {
            setActionMode(false)
        }
    }

    /**
     * Page 2 items are wrapped in new HiddenFiles carrying the item's path and name, the size from
     * File.length formatted by FileManager, a wildcard MIME type chosen by videoMode and the
     * current time; a missing file gives a length of 0.
     */
    override fun onFolderItemSelected(item: SimpleDataClass) {
        if (videoMode!!) {
            selectedVideos.add(
                HiddenFiles(
                    item.path!!,
                    item.name!!,
                    "",
                    FileManager.formatFileSize(File(item.path!!).length(), 2),
                    "video/*",
                    System.currentTimeMillis(),
                    false,
                    true,
                    0
                )
            )
        } else {
            selectedPhotos.add(
                HiddenFiles(
                    item.path!!,
                    item.name!!,
                    "",
                    FileManager.formatFileSize(File(item.path!!).length(), 2),
                    "image/*",
                    System.currentTimeMillis(),
                    false,
                    true,
                    0
                )
            )
        }
        binding.headerBinding.root.show()
        binding.btnUpload.hide()
    }

    override fun onVideoActionChanged(video: HiddenFiles) {

    }

    /**
     * Never returns null, despite the nullable return type.
     */
    override fun isInActionMode(): Boolean? {
        return actionMode
    }

    /**
     * Page 0: the adapter starts from a copy of hiddenPhotos. A non-empty delivery replaces the
     * field and shows the grid, while a null or empty one shows bottomBar, hides the grid and
     * upload button, and asks for an ad.
     */
    fun setupPhotosView() {
        binding.folderIndicator.hide()
        val adapter = GridLayoutManager(context, 3)
        adapter.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        binding.rvCameraFolders.layoutManager = adapter
        val photos = ArrayList<HiddenFiles>()
        photos.addAll(hiddenPhotos)
        photosAdapter = HiddenPhotosAdapter(
            photos,
            binding.rvCameraFolders, context,
            this,
            this
        )
        binding.rvCameraFolders.adapter = photosAdapter
        // This observer is registered with viewLifecycleOwner, so it only receives updates while
        // this fragment's view exists and is removed when the view is destroyed.
        dataViewModel?.hiddenPhotos?.observe(
            viewLifecycleOwner,
            Observer { it ->
                if (it is ArrayList<*> && it.isNotEmpty()) {
                    hiddenPhotos = it as ArrayList<HiddenFiles>
                    photosAdapter?.setPhotos(hiddenPhotos)
                    binding.bottomBar.visibility = View.GONE
                    binding.btnUpload.visibility = View.VISIBLE
                    binding.rvCameraFolders.visibility = View.VISIBLE
                    photosAdapter?.notifyDataSetChanged()
                } else {
                    binding.bottomBar.visibility = View.VISIBLE
                    binding.rvCameraFolders.visibility = View.GONE
                    binding.btnUpload.visibility = View.GONE
                    refreshAd()
                }
            })
        // Both upload targets open at the photos root, not a subfolder.
        binding.thumbnail.setOnClickListener {
            uploadClickListener?.onPhotoUpload(FileManager.photosDirectory())
        }
        binding.actionPanel.setOnClickListener {
            uploadClickListener?.onPhotoUpload(FileManager.photosDirectory())
        }
        // Photo move targets for the options sheet come from myPhotosFolders.
        dataViewModel?.myPhotosFolders?.observe(viewLifecycleOwner,
            Observer { paths ->
                folderPaths = paths as? ArrayList<String>
            })
        binding.headerBinding.clearButton.setOnClickListener {
            clearPhotoSelection()
        }
        binding.headerBinding.showListButton.setOnClickListener {
            showListDialog(0)
        }
        binding.headerBinding.shareButton.setOnClickListener {
            (activity as CameraFolderActivity).navigatingInternally = true
            shareSelectedPhotos(false)
        }
    }

    /**
     * Page 1: same flow as setupPhotosView, except the adapter gets hiddenVideos itself rather
     * than a copy.
     */
    fun setupVideosView() {
        binding.folderIndicator.hide()
        val adapter = GridLayoutManager(context, 3)
        adapter.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        binding.rvCameraFolders.layoutManager = adapter
        videosAdapter = HiddenVideosAdapter(
            hiddenVideos,
            binding.rvCameraFolders, context,
            this,
            this
        )
        binding.rvCameraFolders.adapter = videosAdapter
        dataViewModel?.hiddenVideos?.observe(
            viewLifecycleOwner,
            Observer { it ->
                if (it is ArrayList<*> && it.isNotEmpty()) {
                    hiddenVideos = it as ArrayList<HiddenFiles>
                    videosAdapter?.setVideos(hiddenVideos)
                    binding.bottomBar.visibility = View.GONE
                    binding.rvCameraFolders.visibility = View.VISIBLE
                    binding.btnUpload.visibility = View.VISIBLE
                    videosAdapter?.notifyDataSetChanged()
                } else {
                    binding.bottomBar.visibility = View.VISIBLE
                    binding.rvCameraFolders.visibility = View.GONE
                    binding.btnUpload.visibility = View.GONE
                    refreshAd()
                }
            })
        binding.thumbnail.setOnClickListener {
            uploadClickListener?.onVideoUpload(FileManager.videosDirectory())
        }
        binding.actionPanel.setOnClickListener {
            uploadClickListener?.onVideoUpload(FileManager.videosDirectory())
        }
        // Video move targets come from rootFolders.
        dataViewModel?.rootFolders?.observe(viewLifecycleOwner,
            Observer { paths ->
                folderPaths = paths as? ArrayList<String>
            })
        binding.headerBinding.clearButton.setOnClickListener {
            clearVideoSelection()
        }
        binding.headerBinding.showListButton.setOnClickListener {
            showListDialog(1)
        }
        // Grid shares pass false, unlike camera shares.
        binding.headerBinding.shareButton.setOnClickListener {
            (activity as CameraFolderActivity).navigatingInternally = true
            shareSelectedVideos(false)
        }
    }

    /**
     * Runs in lifecycleScope, not the fragment's MainScope, and stops if the fragment is detached.
     * checkEntryInstEnabled runs on IO to decide whether to show an ad; a preloaded ad, if any, is
     * shown at once, and a newly loaded one later replaces it in the same view.
     */
    private fun refreshAd() {
        lifecycleScope.launch {
            if (activity == null) return@launch
            val adLoaded = withContext(Dispatchers.IO) {
                checkEntryInstEnabled(this@PlaceholderFragment)
            }
            if (adLoaded) {
                val adView = requireActivity().layoutInflater.inflate(
                    R.layout.native_ad_view,
                    null
                ) as NativeAdView
                NativeAdManager.getInstance().getPreloadedAd()?.let { loadNative(it, adView) }
                loadAd(lifecycleScope, activity, AdUnits.nativeAdUnitId()) {
                    loadNative(it, adView)
                }
            }
        }
    }

    /**
     * Fills the view, then replaces whatever nativeAdContainer held and makes it visible; with no
     * fragment view, the container lookup is null and nothing is added.
     */
    private fun loadNative(nativeAd: NativeAd, adView: NativeAdView?) {
        if (adView != null) {
            HiderUtils.populateAdViewWithIcon(nativeAd, adView)
            val adLayout = view?.findViewById<ViewGroup>(R.id.nativeAdContainer)
            adLayout?.removeAllViews()
            adLayout?.addView(adView)
            adLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The checked option chooses between unhide (R.id.d, always with true) and delete (R.id.b),
     * routed by page and on page 2 by videoMode; with neither checked the dialog just closes.
     */
    private fun showPickerDialog() {
        val s = DeleteDialogBinding.inflate(layoutInflater)
        val view = s.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        s.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        s.confirmButton.setOnClickListener {
            when (s.optionGroup.checkedRadioButtonId) {
                R.id.d -> {
                    when (pagerPosition) {
                        0 -> unHideSelectedPhotos(true)
                        1 -> unHideSelectedVideos(true)
                        2 -> if (videoMode!!) unHideSelectedVideosForCamera(true) else unHideSelectedPhotosForCamera(true)
                    }
                }

                R.id.b -> {
                    when (pagerPosition) {
                        0 -> deleteSelectedPhotos()
                        1 -> deleteSelectedVideos()
                        2 -> if (videoMode!!) deleteSelectedVideos() else deleteSelectedPhotos()
                    }
                }
            }
            dialog?.dismiss()
        }
        builder.setView(view)
        dialog = builder.show()
    }

    /**
     * Removal is by equality; the last removal leaves action mode.
     */
    override fun onPhotoDeselected(photo: HiddenFiles) {
        selectedPhotos.remove(photo)
        if (selectedPhotos.size == 0) {
            setActionMode(false)
        }
    }

    override fun onPhotoActionChanged(photo: HiddenFiles) {

    }

    /**
     * Opening a file is forwarded to the upload listener from a coroutine on the main thread.
     */
    override fun onItemClicked(listOfFiles: List<HiddenFiles>, position: Int) {
        HiddenFilesDatabase
            .getDatabase(requireContext())
            .hiddenFilesDao()
        launch {
            uploadClickListener?.onHiddenFileClick(listOfFiles, position)
        }
    }

    /**
     * null means no search filter on this page.
     */
    override fun getSearchText(): String? {
        return null
    }

    /**
     * The view model is fetched from the activity, so every page hosted there shares one instance;
     * page 2 loads camera folders and both folder lists because its move targets depend on
     * videoMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pagerPosition = it.getInt("pagerPosition")
        }
        dataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        when (pagerPosition) {
            0 -> {
                dataViewModel?.refreshPhotos(requireContext())
                dataViewModel?.loadMyPhotosFolders()
            }

            1 -> {
                dataViewModel?.refreshVideos(requireContext())
                dataViewModel?.loadMyVideosFolders()
            }

            2 -> {
                dataViewModel?.loadCameraFolders()
                dataViewModel?.loadMyPhotosFolders()
                dataViewModel?.loadMyVideosFolders()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Cancelling the scope also cancels coroutines still in their IO steps.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * videoMode is set right after each grid setup; page 2 leaves it null until a folder opens.
     * The options and picker buttons work the same on all pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (pagerPosition) {
            0 -> {
                setupPhotosView()
                videoMode = false
            }

            1 -> {
                setupVideosView()
                videoMode = true
            }

            2 -> setupCameraListeners()
        }
        binding.headerBinding.optionsButton.setOnClickListener {
            showOptionsSheet(this)
        }
        binding.headerBinding.pickerButton.setOnClickListener {
            showPickerDialog()
        }
    }

    /**
     * Builds a new FolderAdapter on each open and stores it in folderAdapter, so
     * onCreateFolderClick can add to the list it shows; the base directory and target list depend
     * on page, and on page 2 on videoMode.
     */
    private fun showOptionsSheet(fragment: PlaceholderFragment) {
        when (fragment.pagerPosition) {
            0 -> fragment.folderAdapter =
                FolderAdapter(FileManager.photosDirectory(), fragment.folderPaths, this@PlaceholderFragment)

            1 -> fragment.folderAdapter =
                FolderAdapter(FileManager.videosDirectory(), fragment.folderPaths, this@PlaceholderFragment)

            2 -> fragment.folderAdapter =
                if (fragment.videoMode!!) {
                    // For a camera folder, the currently open folder is left out of the target
                    // list so it is not offered as a move destination. A copy is filtered, so the
                    // shared list itself keeps the path.
                    FolderAdapter(FileManager.videosDirectory(), fragment.cameraVideoFolders?.filterTo(ArrayList()) { it != fragment.currentFile?.path }, this@PlaceholderFragment)
                } else {
                    FolderAdapter(FileManager.photosDirectory(), fragment.cameraPhotoFolders?.filterTo(ArrayList()) { it != fragment.currentFile?.path }, this@PlaceholderFragment)
                }
        }
        val x = RecyclerLayoutBinding.inflate(fragment.layoutInflater)
        val view = x.root
        x.recyclerView.layoutManager =
            LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
        x.recyclerView.adapter = fragment.folderAdapter
        x.imageView.setOnClickListener {
            fragment.dismissDialog()
        }
        // A new sheet is made on each call and kept so dismissDialog can close it.
        fragment.bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        fragment.bottomSheetDialog!!.setContentView(view)
        fragment.bottomSheetDialog?.setCanceledOnTouchOutside(true)
        fragment.bottomSheetDialog?.show()
    }

    /**
     * Sharing is handed to the upload listener unchanged.
     */
    override fun onPhotosShareRequested(photos: List<HiddenFiles>, position: Int) {
        uploadClickListener?.onShareFiles(photos, position)
    }

    /**
     * Temp files are removed first for every result, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        deleteTempFiles()

        // Two codes clear the video or photo selection and reset the grid's adapter from the full
        // list; the other two clear the selection and unmark the open folder's items, which needs
        // folderItems set.
        when (requestCode) {
            123 -> {
                for (selected in selectedVideos) selected.isSelected = false
                selectedVideos.clear()
                videosAdapter?.setVideos(hiddenVideos)
                videosAdapter?.notifyDataSetChanged()
            }

            456 -> {
                for (selected in selectedVideos) selected.isSelected = false
                selectedVideos.clear()
                for (selected in folderItems!!) selected.selected = false
                childAdapter?.notifyDataSetChanged()
            }

            321 -> {
                for (selected in selectedPhotos) selected.isSelected = false
                selectedPhotos.clear()
                photosAdapter?.setPhotos(hiddenPhotos)
                photosAdapter?.notifyDataSetChanged()
            }

            654 -> {
                for (selected in selectedPhotos) selected.isSelected = false
                selectedPhotos.clear()
                for (selected in folderItems!!) selected.selected = false
                childAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * The page goes into arguments, so it is kept when the fragment is re-created; the
         * listener is only a field.
         */
        fun newInstance(
            position: Int,
            onUploadClickListenerForCamera: OnUploadClickListener
        ): PlaceholderFragment {
            return PlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putInt("pagerPosition", position)
                }
                this.uploadClickListener = onUploadClickListenerForCamera
            }
        }
    }

    /**
     * These accessors give helper functions the same live fields under other names; each getter
     * reads the field at call time, so changes are seen at once.
     */
    internal val fileMoveListener: FileChangeListener? get() = unhideDialog
    internal val listener: FileChangeListener? get() = unhideDialog
    internal val itemClickListener: PlaceholderFragment get() = this
    internal val sharedPaths: ArrayList<String> get() = pathsToDelete
    internal val hiddenFiles: ArrayList<HiddenFiles> get() = hiddenPhotos
    internal val videoList: ArrayList<HiddenFiles> get() = hiddenVideos
    /**
     * photoList and currentFolder read and write folderItems and currentFile directly.
     */
    internal var photoList: ArrayList<SimpleDataClass>?
        get() = folderItems
        set(value) { folderItems = value }
    internal var currentFolder: FileDataClass?
        get() = currentFile
        set(value) { currentFile = value }
    /**
     * Only an existing dialog that is showing counts as loading; setting goes through setLoading.
     */
    internal var loading: Boolean
        get() = progressDialog?.isShowing == true
        set(value) { setLoading(value) }

    /**
     * Reuses a single dialog and creates it only on the first show, which needs an attached
     * context; hiding with no dialog does nothing.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            if (progressDialog == null) progressDialog = LoadingDialog(requireContext())
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    internal fun setMoving(moving: Boolean) = setLoading(moving)
    internal fun selectedVideos(): ArrayList<HiddenFiles> = selectedVideos
    internal fun videoList(): ArrayList<HiddenFiles> = hiddenVideos
    /**
     * An unset page counts as 0.
     */
    internal fun currentMode(): Int = pagerPosition ?: 0
    internal fun viewModel(): DataViewModel? = dataViewModel
    internal fun videosAdapter(): HiddenVideosAdapter? = videosAdapter
}
