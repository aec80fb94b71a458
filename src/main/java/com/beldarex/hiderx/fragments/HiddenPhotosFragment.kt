/*
 * Shows the hidden photos of one folder in a three-column grid, lets the user walk into subfolders
 * and back up, and acts on a multi-selection: move to another folder, move to the hidden root,
 * unhide, delete or share. currentPath names the folder on screen and atRoot tells whether it is
 * the top one; scanDirectory and navigateUp both rebuild allPhotos from the file system. The grid
 * adapter reports ticks through onPhotoSelected and onPhotoDeselected, which fill selectedPhotos
 * and toggle the selection header, while setActionMode(false) is the single place that tears the
 * selection down. The bulk actions read selectedPhotos, do their file work on Dispatchers.IO and
 * return to the main thread for progress and UI. Folder lists come from the activity-scoped
 * DataViewModel, observed in onViewCreated and used by the move picker.
 */
package com.beldarex.hiderx.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.PhotosActivity
import com.beldarex.hiderx.adapters.HiddenPhotosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.loadAd
import com.example.resources.ThemeUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import adapters.FolderAdapter
import app.core.AdConfig
import app.core.ProgressDialogHelper
import dao.HiddenFilesDao
import app.ui.binding2.DeleteDialogBinding
import app.ui.binding2.HiderListBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.RecyclerLayoutBinding
import app.ui.binding2.SortOptionsBinding
import listeners.FolderActionListener
import listeners.FolderCallback
import listeners.ImageSelectionListener
import listeners.SelectionState
import ads.AdManager
import app.ui.AnalyticsLogger
import app.ui.FileChangeListener
import app.ui.FileManager
import utils.hide
import utils.show
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Acts as its own listener in three roles: folder actions from the move picker, image selection
 * from the grid adapter, and the selection state that isActionMode and getSubtitle report.
 */
class HiddenPhotosFragment : Fragment(), FolderActionListener, ImageSelectionListener, SelectionState {

    private var dataViewModel: DataViewModel? = null
    /**
     * Latest value of myPhotosFolders; it stays null until the observer first fires, and then the
     * picker gets a null list and confirmCreateFolder adds nothing.
     */
    private var folders: ArrayList<String>? = null
    /**
     * Picks which select-all image iconThree shows; toggleSelectAll flips it, and any untick or
     * setActionMode(false) resets it.
     */
    private var allSelected: Boolean = false
    /**
     * Read through isActionMode; refreshData and setActionMode(false) clear it, and only
     * toggleSelectAll's select branch sets it true.
     */
    private var actionMode: Boolean = false
    /**
     * Set just before an unhide starts; while it is true, navigateUp ignores back presses.
     * unhideSelectedFiles resets it only when the selection turns out empty.
     */
    internal var actionPending: Boolean = false
    private var bottomSheet: BottomSheetDialog? = null
    private var folderAdapter: FolderAdapter? = null
    var callback: FolderCallback? = null
    /**
     * scanDirectory and onAddFabClicked unwrap this with !!, so it must be non-null when they run.
     */
    var currentPath: String? = ""
    /**
     * Cleared when a subfolder opens; navigateUp sets it again once currentPath equals
     * FileManager.rootDirectory().
     */
    var atRoot: Boolean = true
    var photoAdapter: HiddenPhotosAdapter? = null
    /**
     * Items of currentPath in display order; scanDirectory and navigateUp assign a new list, while
     * toggleSelectAll and setActionMode flip isSelected on the items in place.
     */
    internal var allPhotos: ArrayList<HiddenFiles> = arrayListOf()
    /**
     * Ticked items in tick order; the move, unhide, delete and share actions iterate it, and
     * sharing refuses more than 8.
     */
    val selectedPhotos: ArrayList<HiddenFiles> = arrayListOf()
    /**
     * Paths deleted from disk when onActivityResult gets request code 123; filled by callers
     * through getPathsToDelete.
     */
    private val pathsToDelete: ArrayList<String> = arrayListOf()

    /**
     * Created once by unhideSelectedFiles and passed to the FileManager move and delete calls; it
     * is null until the first unhide, and the private setter keeps other classes from replacing
     * it.
     */
    var progressDialog: FileChangeListener? = null
        private set

    /**
     * The context check lets scanDirectory post this from a background scan without touching the
     * view after detachment.
     */
    private fun showProgress() {
        if (context != null) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The cast assumes the host is PhotosActivity; under any other activity it throws
     * ClassCastException.
     */
    private fun handleBackClick() {
        (activity as PhotosActivity).onBackPressed()
    }

    /**
     * Runs only while the host is alive; the lock bypass on PhotosActivity is switched on before
     * shareSelectedPhoto hands the paths to HiderUtils.shareMultipleFiles.
     */
    private fun handleShareClick() {
        if (ThemeUtils.isActivityAlive(activity)) {
            (activity as PhotosActivity).setBypassLock(true)
            if (isAdded) {
                shareSelectedPhoto()
            }
        }
    }

    private fun handleDeleteClick() {
        if (ThemeUtils.isActivityAlive(activity))
            showDeleteDialog()
    }

    /**
     * Logs the tap, then asks callback to add photos into the current folder; nothing happens when
     * currentPath or callback is null.
     */
    private fun onAddClicked() {
        AnalyticsLogger.logEvent(context, "BTN_Floating_Add", "Coming_From", "Callock_Photos")
        if (currentPath != null) {
            callback?.onAddPhoto(currentPath!!)
        }
    }

    /**
     * Same request as onAddClicked, but currentPath is unwrapped with !!, so a null path throws
     * instead of being skipped.
     */
    private fun onAddFabClicked() {
        AnalyticsLogger.logEvent(context, "BTN_Floating_Add", "Coming_From", "Callock_Photos")
        callback?.onAddPhoto(currentPath!!)
    }

    private fun exitActionMode() {
        setActionMode(false)
    }

    /**
     * Flips between selecting every file and selecting nothing. Folders are never ticked: with
     * files a and b and folder F, selectedPhotos becomes [a, b]. It ends in
     * setActionMode(allSelected), so unselecting all also leaves selection mode and brings back
     * the upload button.
     */
    private fun toggleSelectAll() {
        if (allSelected) {
            allSelected = false
            binding.iconThree.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.v,
                    null
                )
            )
            selectedPhotos.clear()
            allPhotos.forEach { it.isSelected = false }
            photoAdapter?.notifyDataSetChanged()
        } else {
            allSelected = true
            binding.iconThree.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.p,
                    null
                )
            )
            selectedPhotos.clear()
            allPhotos.forEach { if (it.isFile!!) it.isSelected = true }
            // Adds exactly the items ticked on the line above, so selectedPhotos matches the ticks
            // the adapter draws after notifyDataSetChanged.
            selectedPhotos.addAll(allPhotos.filter { it.isFile == true })
            photoAdapter?.notifyDataSetChanged()
        }
        // setActionMode(true) only records the flag; the header row is shown by onPhotoSelected,
        // not here.
        setActionMode(allSelected)
    }

    private fun showFolderPicker() {
        // Drops the current folder so the picker never offers the folder the items are already in.
        // This works on a copy, so the observed list is left as it is.
        val pickerFolders = folders?.let { ArrayList(it) }
        pickerFolders?.remove(currentPath)
        // The picker is a bottom sheet holding a vertical list; FolderAdapter receives this
        // fragment as its listener, whose overrides below handle moves and folder creation.
        val dialogBinding = RecyclerLayoutBinding.inflate(layoutInflater)

        dialogBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Kept in a field so confirmCreateFolder can hand it the updated folder list while the
        // sheet is open.
        folderAdapter = FolderAdapter(getString(R.string.A), pickerFolders, this)
        dialogBinding.recyclerView.adapter = folderAdapter

        // A tap on the sheet's root layout outside the list closes the picker.
        dialogBinding.rootLayout.setOnClickListener { dismissFolderPicker() }

        // Stored in bottomSheet so dismissDialog, which the adapter can reach through the
        // listener, can close it.
        bottomSheet = BottomSheetDialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    private fun dismissFolderPicker() {
        dismissDialog()
    }

    private fun onUnhideClicked() {
        showUnhideDialog()
    }

    /**
     * Resets selection state and rescans currentPath. allPhotos is cleared first because
     * scanDirectory only appends to it; the ViewModel's folder list reloads at the same time.
     */
    fun refreshData(forceRefresh: Boolean = false) {
        actionMode = false
        allPhotos.clear()
        hide(binding.btnUpload)
        hide(binding.photoStrip)
        allSelected = false
        dataViewModel?.loadMyPhotosFolders()
        // The scan runs on IO, and refreshDataUiUpdate runs on the main thread only after the scan
        // has returned.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                scanDirectory()
            }
            refreshDataUiUpdate(false)
        }
    }

    /**
     * Confirm acts on the checked radio button: R.id.d unhides with toGallery true, R.id.b deletes
     * once the selection is known to be non-empty, and with neither checked the dialog only
     * closes. The dialog is dismissed after the chosen action has started.
     */
    private fun showDeleteDialog() {
        val dialogBinding = DeleteDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogBinding.root)
        val dialog = builder.show()

        dialogBinding.cancelButton.setOnClickListener { dismissAlertDialog(dialog) }
        dialogBinding.confirmButton.setOnClickListener {
            if (dialogBinding.optionGroup.checkedRadioButtonId == R.id.d) {
                // Set before the unhide so a back press during the work is ignored by navigateUp.
                actionPending = true
                unhideSelectedFiles(true)
            } else if (dialogBinding.optionGroup.checkedRadioButtonId == R.id.b) {
                if (selectedPhotos.isNotEmpty()) {
                    if (ThemeUtils.isActivityAlive(activity)) deleteSelectedFiles()
                } else {
                    Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                }
            }
            dismissAlertDialog(dialog)
        }
    }

    private fun deleteSelectedFiles() {
        // The selection count is read on the main thread and handed in as the progress total; the
        // IntRef starts the done count at 0 and the ObjectRef carries the dialog into the worker.
        val progressDialog = ProgressDialogHelper(this@HiddenPhotosFragment.activity)
        progressDialog.showDialog("Deleting...")
        val length = selectedPhotos.size
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Each file goes with its database row; the list then drops them and leaves selection mode.
                deleteSelectedFiles(Ref.IntRef(), Ref.ObjectRef<ProgressDialogHelper>().apply { element = progressDialog }, length)
            }
        }
    }

    /**
     * R.id.Y1 unhides with toGallery false; R.id.Z1 first checks the selection, then unhides with
     * toGallery true. descriptionText acts as cancel and footerText as confirm, and the dialog
     * closes after either.
     */
    private fun showUnhideDialog() {
        val dialogBinding = SortOptionsBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogBinding.root)
        val dialog = builder.show()

        // The hint is string H followed directly by the literal text, with nothing between them.
        dialogBinding.hintText.text = getString(R.string.H) + "Unhide photos"
        dialogBinding.descriptionText.setOnClickListener { dismissUnhideDialog(dialog) }
        dialogBinding.footerText.setOnClickListener {
            if (dialogBinding.optionGroup.checkedRadioButtonId == R.id.Y1) {
                actionPending = true
                unhideSelectedFiles(false)
            } else if (dialogBinding.optionGroup.checkedRadioButtonId == R.id.Z1) {
                if (selectedPhotos.isNotEmpty()) {
                    actionPending = true
                    unhideSelectedFiles(true)
                } else {
                    Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                }
            }
            dismissUnhideDialog(dialog)
        }
    }

    private fun dismissUnhideDialog(dialog: AlertDialog?) {
        dialog?.dismiss()
    }

    /**
     * Shows a progress dialog sized by the current selection and runs the unhide on IO. The
     * FileChangeListener is made only once and kept in the field, so later moves and deletes reuse
     * it. With nothing selected it only warns and clears actionPending, so navigateUp works again.
     */
    private fun unhideSelectedFiles(toGallery: Boolean) {
        if (selectedPhotos.isNotEmpty()) {
            val progressDialog = ProgressDialogHelper(this@HiddenPhotosFragment.activity)
            progressDialog.showDialog(getString(com.example.resources.R.string.D0))
            val length = selectedPhotos.size
            if (this.progressDialog == null) {
                this.progressDialog = FileChangeListener(context)
            }
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Each photo goes back with its database row dropped; the list then drops it and leaves selection mode.
                    unhideFiles(toGallery, Ref.IntRef(), Ref.ObjectRef<ProgressDialogHelper>().apply { element = progressDialog }, length)
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
            actionPending = false
        }
    }

    /**
     * Does nothing without a view or when the user is ad-free. The ad view replaces whatever
     * container R.id.R1 held, the container is made visible, and adapter item 0 is refreshed.
     */
    private fun loadNative(ad: NativeAd, adView: NativeAdView?) {
        if (adView != null && !AppUtils.isAdFree()) {
            HiderUtils.populateAdViewWithIcon(ad, adView)
            val adContainer = binding.root.findViewById<ViewGroup>(R.id.R1)
            adContainer?.removeAllViews()
            adContainer?.addView(adView)
            adContainer?.visibility = View.VISIBLE
            photoAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Returns early when detached, checks the ad-free flag off the main thread, inflates one ad
     * view, fills it at once with any native ad AdManager already holds, then requests a new ad
     * whose callback refills the same view only while the fragment is still attached.
     */
    internal fun refreshAd() {
        lifecycleScope.launch {
            if (activity == null) return@launch
            val shouldShowAd = withContext(Dispatchers.IO) { !AppUtils.isAdFree() }
            if (shouldShowAd) {
                val dummyAdView =
                    layoutInflater.inflate(R.layout.I, null) as NativeAdView
                AdManager.getState().nativeAd?.let { loadNative(it, dummyAdView) }
                lifecycleScope.loadAd(activity, AdConfig.nativeAdId) { ad ->
                    if (activity != null && isAdded) {
                        loadNative(ad, dummyAdView)
                    }
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.IO (every caller wraps it in withContext), so progress changes are
     * posted with runOnUiThread. It only appends to allPhotos (as a new list), so callers clear the
     * list first.
     * Folders come first in listFiles order, then files sorted by FolderNameComparator.
     */
    internal fun scanDirectory() {
        if (context == null) return
        activity?.runOnUiThread { showProgress() }
        val rootDir = File(currentPath!!)
        // listFiles returns null when the path is not a readable directory; then allPhotos is left
        // unchanged and only the spinner is toggled.
        val files = rootDir.listFiles()
        val onlyFolders = ArrayList<HiddenFiles>()
        val onlyFiles = ArrayList<HiddenFiles>()

        if (files != null) {
            // When the context is gone mid-scan, dao is null and each file gets updateTime 0 and
            // an empty originalPath.
            val dao: HiddenFilesDao? = if (context != null) {
                HiddenFilesDatabase.getInstance(requireContext()).hiddenFilesDao()
            } else {
                null
            }
            files.forEach { file ->
                if (file.path == FileManager.excludedPath()) return@forEach
                if (file.isFile) {
                    val name = FileManager.trimName(file.name, 17)
                    // The extension, and so the MIME type, is taken from the trimmed name rather
                    // than from file.name.
                    val ext = name?.substringAfterLast(".")
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext?.lowercase())
                    val formattedSize = FileManager.formatSize(file.length(), 1)
                    val updateTime = dao?.getUpdateTime(file.path) ?: 0L
                    val originalPath = dao?.getOriginalPath(file.path) ?: ""
                    onlyFiles.add(
                        HiddenFiles(
                            file.path, name!!, "",
                            formattedSize, mimeType, 0L, false, true, 0
                        ).apply {
                            this.updateTime = updateTime
                            this.originalPath = originalPath
                        })
                } else {
                    // Empty folders are left out; a folder with 3 entries is listed with count 3
                    // and the path of its first listed entry.
                    val listFiles = file.listFiles()
                    val size = listFiles?.size ?: 0
                    if (size > 0) {
                        onlyFolders.add(
                            HiddenFiles(
                                file.path,
                                file.name,
                                listFiles?.get(0)?.path,
                                "",
                                "image/*",
                                0L,
                                false,
                                false,
                                size
                            )
                        )
                    }
                }
            }

            val found = ArrayList<HiddenFiles>(onlyFolders)
            if (onlyFiles.size > 0) {
                val sorted = onlyFiles.sortedWith(FolderNameComparator())
                if (sorted.isNotEmpty()) found.addAll(sorted)
            }
            // A new list is assigned, so a list the adapter already holds is not changed here.
            allPhotos = ArrayList(allPhotos).apply { addAll(found) }
        }

        activity?.runOnUiThread { hideProgress() }
    }

    /**
     * messageText acts as the create button and confirmButton as cancel; FolderNameWatcher reacts
     * to each edit of inputField.
     */
    override fun showCreateFolderDialog() {
        AnalyticsLogger.logEvent(context, "CreateNewFolder_Hiderx", "Coming_from", "HiddenPhotos")
        val dialogBinding = InputDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogBinding.root)
        val dialog = builder.show()

        dialogBinding.messageText.setOnClickListener {
            confirmCreateFolder(dialogBinding, dialog)
        }

        dialogBinding.inputField.addTextChangedListener(FolderNameWatcher(dialogBinding))
        dialogBinding.confirmButton.setOnClickListener { dismissCreateFolderDialog(dialog) }
    }

    /**
     * Moves each selected item into folderPath under its own name: objectRestoreSecond does the
     * transfer, then the ViewModel records the new path with bucketId (0 when null), any remaining
     * source file is deleted and progress advances. A failure shows a toast and skips the database
     * update, and the loop goes on. The selection is cleared on the main thread only after the
     * awaited loop finishes.
     */
    override fun setDirectoryToFolder(folderPath: String?, bucketId: Int?) {
        val progressDialog = ProgressDialogHelper(this.activity)
        progressDialog.showDialog(getString(com.example.resources.R.string.l0))
        // The total is fixed before the loop and passed to every incrementProgress call.
        val photosCount = selectedPhotos.size
        lifecycleScope.launch {
            val operation = async(Dispatchers.IO) {
                selectedPhotos.forEachIndexed { _, file ->
                    val oldFile = File(file.path)
                    // Example: /h/Photos/a.jpg moved to /h/Photos/Trip becomes
                    // /h/Photos/Trip/a.jpg.
                    val newPath = File(File(folderPath), oldFile.name).path
                    val success = FileManager.objectRestoreSecond(
                        oldFile,
                        newPath,
                        this@HiddenPhotosFragment.progressDialog
                    )
                    if (success) {
                        dataViewModel?.moveToFolder(file.path, newPath, bucketId ?: 0)
                        if (oldFile.exists()) FileManager.physicalDelete(oldFile, this@HiddenPhotosFragment.progressDialog)
                        withContext(Dispatchers.Main) { progressDialog.incrementProgress(photosCount) }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@HiddenPhotosFragment.context,
                                "Failed to move ${oldFile.name} to $folderPath",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // The true result is not read; await is used only to wait for the loop.
                true
            }
            operation.await()
            withContext(Dispatchers.Main) {
                selectedPhotos.clear()
                setDirectoryToFolderMove(Ref.ObjectRef<ProgressDialogHelper?>().apply { element = progressDialog })
            }
        }
    }

    /**
     * Called by the adapter for each tick. allSelected turns true when the count reaches
     * allPhotos.size, which counts folders too: with 2 files and 1 folder, ticking both files
     * leaves it false.
     */
    override fun onPhotoSelected(photo: HiddenFiles) {
        selectedPhotos.add(photo)
        if (selectedPhotos.size == allPhotos.size) {
            allSelected = true
            binding.iconThree.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.p,
                    null
                )
            )
        }
        // Shows the selection header and select-all row and hides the upload button and strip;
        // actionMode itself is not changed here.
        show(binding.headerBinding.root)
        hide(binding.btnUpload)
        hide(binding.photoStrip)
        show(binding.rlSelectAll)
    }

    /**
     * Any untick clears allSelected; removing the last tick ends selection mode through
     * setActionMode(false).
     */
    override fun onPhotoDeselected(photo: HiddenFiles) {
        selectedPhotos.remove(photo)
        allSelected = false
        if (selectedPhotos.size == 0) {
            setActionMode(false)
        }
        binding.iconThree.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.v, null))
    }

    /**
     * Only false does work: it clears every isSelected flag and selectedPhotos, hides the
     * select-all row and header, and shows the upload button and strip when there are items. true
     * just records the flag.
     */
    override fun setActionMode(value: Boolean) {
        actionMode = value
        if (!actionMode) {
            allSelected = false
            binding.iconThree.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.v,
                    null
                )
            )
            allPhotos.forEach { it.isSelected = false }
            selectedPhotos.clear()
            hide(binding.rlSelectAll)
            if (allPhotos.isNotEmpty()) {
                show(binding.btnUpload)
                show(binding.photoStrip)
            }
            hide(binding.headerBinding.root)
            photoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Descends into the tapped folder: currentPath changes and allPhotos is emptied on the main
     * thread before the IO load starts.
     */
    override fun onImageFolderClicked(hiddenPhotos: HiddenFiles) {
        atRoot = false
        allPhotos.clear()
        currentPath = hiddenPhotos.path
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                onImageFolderSelected(hiddenPhotos)
            }
        }
    }

    /**
     * The cast assumes PhotosActivity; the adapter's list and the tapped index are passed through
     * unchanged.
     */
    override fun onPhotoClicked(hiddenPhotos: List<HiddenFiles>, position: Int) {
        (activity as PhotosActivity).openPhotoViewer(hiddenPhotos, position)
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun isActionMode(): Boolean? {
        return actionMode
    }

    override fun dismissDialog() {
        bottomSheet?.dismiss()
    }

    /**
     * Back handling in two steps. While an unhide is pending nothing happens; with a selection, a
     * press only clears it; otherwise the parent folder is listed on the main thread and becomes
     * current.
     */
    fun navigateUp() {
        if (!actionPending) {
            if (selectedPhotos.isNotEmpty()) {
                selectedPhotos.forEach {
                    if (it.isSelected) it.isSelected = false
                }
                selectedPhotos.clear()
                setActionMode(false)
                photoAdapter?.notifyDataSetChanged()
                allSelected = false
                binding.iconThree.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.v,
                        null
                    )
                )
            } else {
                // Builds the same kinds of items as scanDirectory but without database lookups,
                // and sorts the whole listing with FileComparator instead of putting folders
                // first.
                val updatedList = ArrayList<HiddenFiles>()
                val parentDir = currentPath?.let { File(it).parentFile }
                val listFiles = parentDir?.listFiles()?.sortedWith(FileComparator())
                listFiles?.forEach { file ->
                    if (file.path != FileManager.excludedPath()) {
                        if (file.isFile) {
                            val name = FileManager.trimName(file.name, 17)
                            val ext = name?.substringAfterLast(".")
                            val mimeType =
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext?.lowercase())
                            val formattedSize = FileManager.formatSize(file.length(), 1)
                            updatedList.add(
                                HiddenFiles(
                                    file.path, name!!, "",
                                    formattedSize, mimeType, 0L, false, true, 0
                                )
                            )
                        } else {
                            val nested = file.listFiles()
                            val nestedCount = nested?.size
                            if ((nestedCount ?: 0) > 0) {
                                updatedList.add(
                                    HiddenFiles(
                                        file.path, file.name, nested?.get(0)?.path,
                                        "", "image/*", 0L, false, false, nestedCount ?: 0
                                    )
                                )
                            }
                        }
                    }
                }

                // Example: from root/Trip the parent is root, so atRoot becomes true and the title
                // is string E; from root/Trip/Day1 the title becomes Trip.
                currentPath = parentDir?.path
                if (currentPath == FileManager.rootDirectory().path) {
                    atRoot = true
                    binding.textOne.text = getString(R.string.E)
                } else {
                    binding.textOne.text = parentDir?.name
                }
                selectedPhotos.clear()
                setActionMode(false)
                allPhotos = updatedList
                // The adapter gets the same list object that allPhotos now holds.
                photoAdapter?.photos = updatedList
                photoAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same per-item steps as setDirectoryToFolder, but into FileManager.hiddenRootPath() with
     * bucket 0; the loop runs straight in withContext, and the finishing step switches to Main
     * from inside that IO block.
     */
    override fun setDirectoryToDefault() {
        val progressDialog = ProgressDialogHelper(this.activity)
        progressDialog.showDialog(getString(com.example.resources.R.string.l0))
        val length = selectedPhotos.size
        lifecycleScope.launch {
            // The target root is read on the main thread before the switch to IO.
            val rootPath = FileManager.hiddenRootPath()
            withContext(Dispatchers.IO) {
                selectedPhotos.forEachIndexed { _, file ->
                    val oldFile = File(file.path)
                    val newFile = File(File(rootPath), oldFile.name).path
                    val success = FileManager.objectRestoreSecond(
                        oldFile,
                        newFile,
                        this@HiddenPhotosFragment.progressDialog
                    )
                    if (success) {
                        dataViewModel?.moveToFolder(file.path, newFile, 0)
                        if (oldFile.exists()) FileManager.physicalDelete(oldFile, this@HiddenPhotosFragment.progressDialog)
                        withContext(Dispatchers.Main) { progressDialog.incrementProgress(length) }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@HiddenPhotosFragment.context,
                                "Failed to move ${oldFile.name} to default",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    selectedPhotos.clear()
                    setDirectoryToDefaultFinish(Ref.ObjectRef<ProgressDialogHelper?>().apply { element = progressDialog })
                }
            }
        }
    }

    /**
     * Only request code 123 is handled: each collected path is deleted if it still exists, the
     * selection flags are cleared, and the adapter is pointed back at allPhotos.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            pathsToDelete.forEach { path ->
                val file = File(path)
                if (file.exists()) file.delete()
            }
            selectedPhotos.forEach { it.isSelected = false }
            selectedPhotos.clear()
            photoAdapter?.photos = allPhotos
            photoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rejects more than 8 selected items before any work, folders included in that count. Folders
     * are then dropped from the paths, so 3 files plus 1 folder share 3 paths. The spinner stays
     * visible until the share call returns on the main thread.
     */
    fun shareSelectedPhoto() {
        if (selectedPhotos.isNotEmpty()) {
            if (selectedPhotos.size > 8) {
                Toast.makeText(
                    context,
                    "You can share upto 8 files at a time",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            binding.progressBar.visibility = View.VISIBLE
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val paths = ArrayList<String>()
                    selectedPhotos.forEach { photo ->
                        if (photo.isFile == true) paths.add(photo.path)
                    }
                    withContext(Dispatchers.Main) {
                        HiderUtils.shareMultipleFiles(this@HiddenPhotosFragment, paths)
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Created once on first use and kept for the fragment's lifetime; onCreateView returns this
     * same root every time.
     */
    internal val binding: HiderListBinding by lazy {
        HiderListBinding.inflate(layoutInflater)
    }

    private fun dismissAlertDialog(dialog: AlertDialog?) {
        dialog?.dismiss()
    }

    /**
     * Creates the folder directly under the Photos folder. If the name already exists, the dialog
     * stays open and titleText is shown instead.
     */
    private fun confirmCreateFolder(dialogBinding: InputDialogBinding, dialog: AlertDialog?) {
        val folderName = dialogBinding.inputField.text
        // The name is joined with a slash: typing Trip under photos path P gives P/Trip.
        val newFolder = File(FileManager.getPhotosPath() + "/" + folderName?.toString())
        if (!newFolder.exists()) {
            newFolder.mkdir()
            folders?.add(newFolder.getPath())
            dialog?.dismiss()
            // filterTo builds a new list without currentPath, so the picker keeps leaving out the
            // current folder as showFolderPicker does.
            folderAdapter?.folders = folders?.filterTo(ArrayList()) { it != currentPath }; folderAdapter?.notifyDataSetChanged()
            folderAdapter?.notifyDataSetChanged()
        } else {
            dialogBinding.titleText.visibility = View.VISIBLE
        }
    }

    private fun dismissCreateFolderDialog(dialog: AlertDialog?) {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the host activity, so its folder lists are shared with that
        // activity's other users; both loads start before the view exists.
        dataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        dataViewModel?.loadRootFolders()
        dataViewModel?.loadMyPhotosFolders()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            iconOne.setOnClickListener { handleBackClick() }
            // Three columns, with FolderSpanSizeLookup deciding how many columns each item spans.
            val layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = FolderSpanSizeLookup()
            recyclerView.layoutManager = layoutManager

            // The first load of hidden photos runs on IO as soon as the view is created.
            lifecycleScope.launch { withContext(Dispatchers.IO) { loadHiddenPhotos() } }

            // The view lifecycle is the owner, so this observer is removed with the fragment's view.
            // folders holds the LiveData's own list, which confirmCreateFolder then mutates in
            // place; showFolderPicker works on a copy.
            dataViewModel?.myPhotosFolders?.observe(viewLifecycleOwner, Observer<Any> { items ->
                folders = items as? ArrayList<String>
            })

            btnUpload.setOnClickListener { onAddClicked() }
            linearOne?.setOnClickListener { onAddFabClicked() }
            headerBinding.btnClose.setOnClickListener { exitActionMode() }
            iconThree.setOnClickListener { toggleSelectAll() }
            headerBinding.btnMove.setOnClickListener { showFolderPicker() }
            headerBinding.btnUnhide.setOnClickListener { onUnhideClicked() }
            headerBinding.btnShare.setOnClickListener { handleShareClick() }
            headerBinding.btnDelete.setOnClickListener { handleDeleteClick() }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers can fill it before the request-123
     * result arrives.
     */
    internal fun getPathsToDelete(): ArrayList<String> = pathsToDelete
}
