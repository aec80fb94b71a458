/*
 * Shows the hidden audio files and non-empty subfolders of one directory, lets the user select
 * entries, and then shares, moves, unhides or deletes them while a native ad sits above the list.
 * The state shared by every path is `audios` (the shown listing), `selectedAudios` (the picked
 * subset), `currentPath`, `allSelected` and `busy`. onCreate takes an activity-scoped
 * DataViewModel and asks it for folders, and onViewCreated wires the buttons and loads the first
 * listing on Dispatchers.IO. Each file operation first shows a progress dialog on the main thread
 * and captures the selection size. It then hands off to a package-level helper run on
 * Dispatchers.IO, which reaches back into this class through the internal accessors at the end.
 * Selection changes arrive through onAudioSelected/onAudioDeselected, and setActionMode(false)
 * puts the screen back into browsing mode.
 */
package com.beldarex.hiderx.fragments

import listeners.DialogListener
import listeners.FolderActionListener
import listeners.FolderCallback
import listeners.SelectionState
import adapters.FolderAdapter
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AdConfig
import app.core.ProgressDialogHelper
import app.ui.AnalyticsLogger
import app.ui.FileChangeListener
import app.ui.FileManager
import utils.ShareDialog
import com.beldarex.hiderx.fragments.refreshData as refreshDataInBackground
import com.beldarex.hiderx.fragments.shareSelectedAudios as shareSelectedAudiosInBackground
import app.ui.binding2.DeleteDialogBinding
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.ListScreenBinding2
import app.ui.binding2.RecyclerLayoutBinding
import app.ui.binding2.SortOptionsBinding
import utils.hide
import utils.show
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.AudiosActivity
import com.beldarex.hiderx.adapters.AdapterForAudios
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.loadAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import ads.AdManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HiddenAudiosFragment : Fragment(), DialogListener, FolderActionListener,
    SelectionState {

    /**
     * Inflated lazily on first access, so each onCreateView call returns the root of this same
     * binding object.
     */
    val binding by lazy { ListScreenBinding2.inflate(layoutInflater) }

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var folderAdapter: FolderAdapter? = null
    /**
     * Folder paths taken from the ViewModel observer in onViewCreated. The value is null until the
     * first emission, or when the emitted list is not an ArrayList, so every reader uses null-safe
     * calls.
     */
    private var folders: ArrayList<String>? = null
    /**
     * Set to true before unhide work starts, and navigateToParent does nothing while it is true.
     * It is cleared through setActionPending, or directly when unhideSelectedFiles finds nothing
     * selected.
     */
    internal var busy = false
    var audioAdapter: AdapterForAudios? = null
    private var viewModel: DataViewModel? = null
    var listener: FolderCallback? = null
    /**
     * Mirrors the select-all badge. It turns true when the badge selects all entries or when the
     * selection count reaches the list size, and turns false on any deselection or whenever action
     * mode is switched off.
     */
    private var allSelected = false
    /**
     * Created by the first unhideSelectedFiles call and reused by the later ones.
     */
    var progressDialog: FileChangeListener? = null
        private set
    /**
     * Holds the last value passed to setActionMode and is reset to false by refreshData;
     * isAdLoaded reports it.
     */
    private var adLoaded = false
    var shareDialog: ShareDialog? = null
    var atRootDirectory: Boolean = true
    /**
     * The directory whose contents `audios` shows. navigateToParent replaces it with the parent
     * path, and sets atRootDirectory once that path equals the storage root.
     */
    var currentPath: String = ""
    /**
     * Every path in this list is deleted, if it still exists, when the result for request code 123
     * arrives, and the list is then emptied.
     */
    internal val tempFilePaths = java.util.ArrayList<String>()

    /**
     * The current listing handed to the adapter. loadAudiosFromDisk appends folders first and then
     * sorted files, and it never clears this list, so callers clear it first.
     */
    var audios = ArrayList<HiddenFiles>()

    /**
     * Always a subset of `audios`. Operations read its size on the main thread before they start
     * background work.
     */
    var selectedAudios = ArrayList<HiddenFiles>()
        private set

    private fun showDeleteDialog() {
        val dialogBinding = DeleteDialogBinding.inflate(layoutInflater)
        // Declared before the listeners so their lambdas can capture it. It is assigned when
        // builder.show() returns, which happens before any button can be clicked.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)

        dialogBinding.cancelButton.setOnClickListener { dialog?.dismiss() }

        dialogBinding.deleteButton.setOnClickListener {
            // With neither option checked nothing runs, and the dialog is still dismissed below.
            when (dialogBinding.group.getCheckedRadioButtonId()) {
                R.id.d -> {
                    busy = true
                    // Option d unhides with keepOriginal = true. There is no empty check here
                    // because unhideSelectedFiles shows its own toast and clears `busy` when
                    // nothing is selected.
                    unhideSelectedFiles(true)
                }

                R.id.b -> {
                    if (selectedAudios.isNotEmpty()) {
                        deleteSelectedFiles()
                    } else {
                        Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            dialog?.dismiss()
        }

        builder.setView(dialogBinding.root)
        dialog = builder.show()
    }

    /**
     * Shows the progress dialog on the main thread, then runs the two-argument deleteSelectedFiles
     * on Dispatchers.IO inside lifecycleScope, so the work is cancelled if the fragment is
     * destroyed.
     */
    private fun deleteSelectedFiles() {
        val deleteProgress = ProgressDialogHelper(activity)
        deleteProgress.showDialog("Deleting...")

        // The size is captured on the main thread before the selection is touched in the
        // background.
        val size = selectedAudios.size
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                deleteSelectedFiles(deleteProgress, size)
            }
        }
    }

    private fun showUnhideDialog() {
        val dialogBinding = SortOptionsBinding.inflate(layoutInflater)
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)

        // The footer shows the text of R.string.H with "Unhide audios" appended directly after it.
        dialogBinding.footerText.text = getString(R.string.H) + "Unhide audios"
        dialogBinding.descriptionText.setOnClickListener { dialog?.dismiss() }

        // hintText works as the confirm action and descriptionText as cancel. name_asc unhides
        // with keepOriginal = false, while name_desc first checks that something is selected and
        // then passes true.
        dialogBinding.hintText.setOnClickListener {
            when (dialogBinding.optionGroup.getCheckedRadioButtonId()) {
                R.id.name_asc -> {
                    busy = true
                    unhideSelectedFiles(false)
                }

                R.id.name_desc -> {
                    if (selectedAudios.isNotEmpty()) {
                        busy = true
                        unhideSelectedFiles(true)
                    } else {
                        Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            dialog?.dismiss()
        }

        builder.setView(dialogBinding.root)
        dialog = builder.show()
    }

    /**
     * Asks refreshAdFlag on Dispatchers.IO whether an ad should show. If it should, one
     * NativeAdView is inflated and filled twice: first from the ad cached in AdManager's state, if
     * there is one, and again when the fresh request returns, so the fresh ad replaces the cached
     * one in the same view.
     */
    private fun refreshAd() {

        lifecycleScope.launch {
            // The layout inflater and resources below need an attached activity, so the coroutine
            // ends at once without one.
            if (activity == null) return@launch
            val isAvailable = withContext(kotlinx.coroutines.Dispatchers.IO) {
                refreshAdFlag()
            }
            if (isAvailable) {


                val adContainer = layoutInflater.inflate(
                    R.layout.I, null
                ) as NativeAdView?

                // Show cached or loading ad
                AdManager.getState().getNativeAd()?.let { loadNative(it,adContainer) }

                // Fetch fresh
                loadAd(lifecycleScope, activity, AdConfig.getNativeAdId()) {
                    // The ad callback can arrive after the fragment has left its activity. isAdded
                    // stops loadNative from touching a view that is gone.
                    if (activity != null && isAdded)
                        loadNative(it,adContainer)
                }
            }
        }

    }


    override fun showCreateFolderDialog() {
        AnalyticsLogger.logEvent(context,"CreateNewFolder_Hiderx","Coming_from","HiddenAudios")
        val dialogBinding = InputDialogBinding.inflate(layoutInflater)
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        // messageText acts as the confirm button. For an input of "Rock", the new folder is
        // created as "Rock" directly under FileManager.getAudiosPath(), whatever directory is
        // currently open.
        dialogBinding.messageText.setOnClickListener {
            // New folders are always created directly under the Audios folder, whatever
            // currentPath is.
            val pathStr = FileManager.getAudiosPath() + "/" + dialogBinding.inputField.text.toString()
            val path = File(pathStr)

            // A name that already exists only reveals titleText, and the dialog stays open so the
            // user can type another name.
            if (path.exists()) {
                dialogBinding.titleText.setVisibility(View.VISIBLE)
            } else {
                path.mkdir()
                // The new path is added to `folders` so that later move sheets list it too.
                folders?.add(path.path)
                dialog?.dismiss()
                // The adapter receives a filtered copy without the current directory, using the
                // same rule as the move sheet.
                folderAdapter?.folders = folders?.filterTo(ArrayList()) { it != currentPath }; folderAdapter?.notifyDataSetChanged()
                folderAdapter?.notifyDataSetChanged()
            }
        }

        dialogBinding.inputField.addTextChangedListener(
            FolderNameWatcher(dialogBinding)
        )

        dialogBinding.cancelButton.setOnClickListener { dialog?.dismiss() }
        builder.setView(dialogBinding.root)
        dialog = builder.show()
    }

    /**
     * position is not used. moveFilesToFolder runs on Dispatchers.IO, and showFolderMoveResult
     * runs on the main thread only after that job has been awaited, so the result never shows
     * before the move has finished.
     */
    override fun setDirectoryToFolder(folderPath: String?, position: Int?) {
        val copyProgress = ProgressDialogHelper(activity)
        copyProgress.showDialog(this@HiddenAudiosFragment.getString(com.example.resources.R.string.l0))

        val size = selectedAudios.size

        lifecycleScope.launch {
            // Run the moving logic in the IO dispatcher context
            val moveJob = async(Dispatchers.IO) {
                moveFilesToFolder(folderPath, copyProgress, size)
            }

            moveJob.await()
            withContext(Dispatchers.Main) {
                showFolderMoveResult(copyProgress)
            }
        }
    }

    /**
     * A back press does one of two things. If entries are selected, it only clears the selection
     * and resets the badge. Otherwise it lists the parent of currentPath, rebuilds `audios` from
     * it and moves currentPath up one level.
     */
    fun navigateToParent() {

        if (!busy) {
            if (selectedAudios.isNotEmpty()) {
                for (selectedVideo in selectedAudios) {
                    if (selectedVideo.isSelected == true) {
                        selectedVideo.isSelected = false
                    }
                }
                selectedAudios.clear()
                setActionMode(false)
                audioAdapter?.notifyDataSetChanged()
                allSelected = false
                binding.badgeIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.v, null
                    )
                )
            } else {
                audios.clear()

                val parent = File(currentPath).parentFile
                var subFiles = parent?.listFiles()
                // Entries are ordered by FileSortComparator alone. Unlike loadAudiosFromDisk,
                // folders are not grouped first and no update time is read from the database.
                val sortedFiles = subFiles?.sortedWith(FileSortComparator())?.toList()
                if (!sortedFiles.isNullOrEmpty()) {
                    subFiles = sortedFiles.toTypedArray()
                }

                if (subFiles != null) {
                    for (subFile in subFiles) {
                        // The app's own folder is never listed, so it cannot be browsed or
                        // selected from here.
                        if (subFile.path == FileManager.getAppFolderPath()) {
                            continue
                        }
                        if (subFile.isFile == true) {
                            // add the files
                            val truncatedName = FileManager.truncateName(subFile.name, 17)
                            // The MIME type comes from the text after the last dot of the
                            // truncated name, lowercased. For example, "Song.MP3" gives "mp3" and
                            // then "audio/mpeg", and an unknown extension gives null.
                            val fileExtension = truncatedName?.substringAfterLast(".")
                            val mimeType =
                                MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(fileExtension?.lowercase())

                            val fileModel = HiddenFiles(
                                subFile.path,
                                truncatedName!!,
                                "",
                                FileManager.formatFileSize(subFile.length(), 1),
                                mimeType,
                                0,
                                false,
                                true,
                                0
                            )

                            audios.add(fileModel)
                        } else {
                            // it's a folder
                            // check if it has no files or not
                            val folderFileList = subFile.listFiles()
                            val childSize = folderFileList?.size!!
                            // Folders with no children are left out. A shown folder keeps its
                            // first child's path and its child count.
                            if (childSize > 0) {
                                // make the folder file model add the first file in it
                                val firstFile = folderFileList[0]
                                val folderModel = HiddenFiles(
                                    subFile.path,
                                    subFile.name,
                                    firstFile?.path,
                                    "",
                                    "audio/*",
                                    0,
                                    false,
                                    false,
                                    childSize
                                )
                                audios.add(folderModel)
                            }
                        }
                    }
                }

                // With no parent, currentPath becomes an empty string.
                currentPath = parent?.path ?: ""
                if (currentPath == FileManager.getStorageRoot().path) {
                    atRootDirectory = true
                    // At the storage root the title shows R.string.E; anywhere else it shows the
                    // parent folder's name.
                    binding.labelText.setText(getString(R.string.E))
                } else {
                    binding.labelText.setText(parent?.name)
                }
                selectedAudios.clear()
                setActionMode(false)
                audioAdapter?.setItems(audios)
                audioAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sharing allows one to eight selected files. With 9 selected, only a toast appears. Otherwise
     * the ShareDialog is shown on the main thread before shareSelectedAudiosInBackground runs on
     * Dispatchers.IO.
     */
    fun shareSelectedAudios() {
        if (selectedAudios.isNotEmpty()) {
            if (selectedAudios.size > 8) {
                Toast.makeText(context, "You can share upto 8 files at a time", Toast.LENGTH_SHORT)
                    .show()
            } else {
                shareDialog = ShareDialog(requireContext())
                shareDialog!!.show()
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        shareSelectedAudiosInBackground()
                    }
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Moves the selection back into FileManager.getAudiosPath(). The path is read on the main
     * thread and then passed to moveFilesToDefault on Dispatchers.IO.
     */
    override fun setDirectoryToDefault() {
        val copyProgress = ProgressDialogHelper(activity)
        copyProgress.showDialog(this@HiddenAudiosFragment.getString(com.example.resources.R.string.l0))

        val size = selectedAudios.size

        lifecycleScope.launch {
            val rootPath = FileManager.getAudiosPath()
            withContext(Dispatchers.IO) {
                moveFilesToDefault(rootPath, copyProgress, size)
            }
        }
    }

    fun unhideSelectedFiles(keepOriginal: Boolean) {
        if (selectedAudios.isNotEmpty()) {
            val copyProgress = ProgressDialogHelper(activity)
            copyProgress.showDialog(this@HiddenAudiosFragment.getString(com.example.resources.R.string.D0))

            var counter = 0
            val size = selectedAudios.size

            if (progressDialog == null) {
                progressDialog = FileChangeListener(context)
            }

            lifecycleScope.launch {
                withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // The counter and the progress helper go in as Ref holders, so unhideFiles can
                    // change what they hold. The IntRef starts from counter's current value of 0,
                    // and any later changes go to the holder, not to the local variable.
                    unhideFiles(
                        this@HiddenAudiosFragment,
                        keepOriginal,
                        kotlin.jvm.internal.Ref.IntRef().apply { element = counter },
                        kotlin.jvm.internal.Ref.ObjectRef<ProgressDialogHelper>().apply { element = copyProgress },
                        size
                    )
                }
            }
        } else {
            Toast.makeText(context, "No files selected", Toast.LENGTH_SHORT).show()
            // Callers set `busy` to true before calling this, so it is cleared here; otherwise
            // back navigation would stay blocked.
            busy = false
        }
    }

    override fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }


    override fun onAudioSelected(audio: HiddenFiles) {
        selectedAudios.add(audio);
        // Compares against the whole listing. For example, with 3 entries shown, picking the third
        // one switches the badge to its checked icon.
        if (selectedAudios.size == audios.size) {
            allSelected = true
            binding.badgeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.p, null)
            )
        }
        // Any selection swaps the upload button and audio strip for the action bar and the
        // select-all control.
        binding.itemBinding.root.show()
        binding.btnUpload.hide()
        binding.audioStrip.hide()
        binding.rlSelectAll.show()
    }


    /**
     * Every removal unchecks the badge. Removing the last entry also restores the upload button
     * and audio strip and leaves action mode.
     */
    override fun onAudioDeselected(audio: HiddenFiles) {
        selectedAudios.remove(audio)
        allSelected = false
        if (selectedAudios.size == 0) {
            binding.itemBinding.root.hide()
            binding.rlSelectAll.hide()
            binding.btnUpload.show()
            binding.audioStrip.show()
            setActionMode(false) // Trigger the ActionMode to hide elements
        }
        binding.badgeIcon.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.v, null)
        )
    }

    fun loadNative(
        nativeAd: NativeAd?,
        adView: NativeAdView?
    ) {
        // Nothing is shown without an ad view or when the app is ad-free.
        if (adView == null || AppUtils.isAdFree()) return
        HiderUtils.populateAdViewWithIcon(nativeAd, adView)
        val view = view

        // The ad view replaces whatever R1 held before. Item 0 of the adapter is then redrawn.
        val adContainer = view?.findViewById<ViewGroup>(R.id.R1)
        adContainer?.removeAllViews()
        adContainer?.addView(adView)
        adContainer?.visibility = View.VISIBLE
        audioAdapter?.notifyItemChanged(0)
    }


    override fun isAdLoaded (): Boolean{
        return adLoaded
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Request code 123 marks the return from sharing. Temporary files are deleted first, and
        // then the selection and the adapter are reset.
        if (requestCode == 123) {
            // Clean up temporary files after sharing
            for (tempFilePath in tempFilePaths) {
                if (File(tempFilePath).exists()) {
                    File(tempFilePath).delete()
                }
            }
            tempFilePaths.clear()

            for (selectedVideo in selectedAudios) {
                selectedVideo.isSelected = false // Deselect all
            }

            selectedAudios.clear()  // Clear the selection list after sharing
            setActionMode(false)
            audioAdapter?.setItems(audios)
            audioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity, so every fragment in that activity gets the
        // same instance and the same folder lists.
        viewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)


        viewModel?.loadRootFolders()
        viewModel?.loadMyAudiosFolders()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frameOne.setOnClickListener {
            (activity as AudiosActivity).onBackPressed()
        }

        binding.listView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The first listing is loaded on Dispatchers.IO inside lifecycleScope.
                loadInitialAudios()
            }
        }

        // The result of myVideosFolders is stored in `folders`, which feeds both the move sheet
        // and the create-folder dialog.
        viewModel?.myVideosFolders?.observe(viewLifecycleOwner) { folders = it as? ArrayList<String> }


        // The upload button and the content area both hand currentPath to the listener, so new
        // files are added to the directory now shown.
        binding.btnUpload.setOnClickListener {
            AnalyticsLogger.logEvent(context,"BTN_Floating_Add","Coming_From","Callock_Audio")
            listener?.onPathSelected(currentPath)
        }

        binding.contentLayout.setOnClickListener {
            AnalyticsLogger.logEvent(context,"BTN_Floating_Add","Coming_From","Callock_Audio")
            listener?.onPathSelected(currentPath)
        }

        binding.itemBinding.exitButton.setOnClickListener {
            setActionMode(false)
        }

        binding.badgeIcon.setOnClickListener {
            // A second press clears every selected flag and the selection list, and the badge goes
            // back to unchecked.
            if (allSelected) {
                allSelected = false
                binding.badgeIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.v, null)
                )

                for (audio in audios) {
                    audio.isSelected = false
                }
                selectedAudios.clear()
                audioAdapter?.notifyDataSetChanged()
            } else {
                allSelected = true
                binding.badgeIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.p, null)
                )

                // Only file entries get isSelected = true, and only they go into selectedAudios.
                selectedAudios.clear()
                for (audio in audios) {
                    if (audio.isFile == true) {
                        audio.isSelected = true
                    }
                }
                // Example: with 2 folders and 3 files shown, selectedAudios ends up holding the 3
                // files only.
                selectedAudios.addAll(audios.filter { it.isFile == true })
                audioAdapter?.notifyDataSetChanged()
            }
            // Passing true only records the value in adLoaded; passing false also resets the bar,
            // the badge and the selection.
            setActionMode(allSelected)
        }


        binding.itemBinding.shareButton.setOnClickListener {
            //sharing from hidden fragment
            (activity as AudiosActivity).setExternalLaunch(true)
            shareSelectedAudios()
        }

        binding.itemBinding.moveButton.setOnClickListener {

            // The current folder is dropped from the targets so files are not moved into the
            // folder they already sit in. A copy is filtered, so the ViewModel list is untouched.
            val targets = folders?.filterTo(ArrayList()) { it != currentPath }
            val dialogBinding = RecyclerLayoutBinding.inflate(layoutInflater)
            dialogBinding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

            // The sheet lists only the filtered targets. Picking one or the default entry reaches
            // setDirectoryToFolder or setDirectoryToDefault through this fragment acting as
            // FolderActionListener.
            folderAdapter = FolderAdapter(getString(R.string.d), targets, this)
            dialogBinding.recyclerView.setAdapter(folderAdapter)
            dialogBinding.imageView.setOnClickListener{
                dismissDialog()
            }

            bottomSheetDialog = BottomSheetDialog(requireContext())
            bottomSheetDialog?.setContentView(dialogBinding.root)
            bottomSheetDialog?.setCanceledOnTouchOutside(true)
            bottomSheetDialog?.show()
        }

        binding.itemBinding.unhideButton.setOnClickListener { showUnhideDialog() }


        binding.itemBinding.deleteButton.setOnClickListener { showDeleteDialog() }
    }

    /**
     * Empties the listing and hides the upload controls, asks the ViewModel to reload the audio
     * folders, and then rebuilds the data through refreshDataInBackground on Dispatchers.IO.
     */
    fun refreshData() {
        adLoaded = false
        audios.clear()
        binding.btnUpload.hide()
        binding.audioStrip.hide()
        allSelected = false
        viewModel?.loadMyAudiosFolders()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                refreshDataInBackground()
            }
        }
    }

    override fun setActionMode(actionMode: Boolean) {
        adLoaded = actionMode
        // Only the false case changes the UI. The upload button and audio strip come back only
        // when the listing has entries.
        if (!actionMode) {
            allSelected = false
            binding.badgeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.v, null)
            )
            binding.rlSelectAll.hide()
            if (audios.isNotEmpty()) {
                binding.btnUpload.show()
                binding.audioStrip.show()
            }
            binding.itemBinding.root.hide()

            // Selected flags are reset and the adapter is redrawn only when something was
            // selected.
            if (selectedAudios.size > 0) {
                for (video in audios) {
                    video.isSelected = false
                }
                selectedAudios.clear()
                audioAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getSearchQuery(): String? {
        // No query is ever returned, so this fragment supplies no search filter.
        return null
    }

    /**
     * Appends the contents of currentPath to `audios`: non-empty folders first, in listing order,
     * then files sorted by HiddenFilesComparator. Each file's update time is read from
     * HiddenFilesDao, and the method stops early when the directory cannot be listed or the
     * fragment has no context.
     */
    fun loadAudiosFromDisk() {

        val subFiles = File(currentPath).listFiles()

        val allFile = ArrayList<HiddenFiles>()
        val folderFiles = ArrayList<HiddenFiles>()

        if (subFiles != null && context != null) {
            val hiddenFilesDao = HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
            for (subFile in subFiles) {
                if (subFile.path == FileManager.getAppFolderPath()) {
                    continue
                }
                if (subFile.isFile == true) {
                    // add the files
                    val truncatedName = FileManager.truncateName(subFile.name, 17)
                    val fileExtension = truncatedName?.substringAfterLast(".")
                    val mimeType =
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtension?.lowercase())

                    val fileModel = HiddenFiles(
                        subFile.path,
                        truncatedName!!,
                        "",
                        FileManager.formatFileSize(subFile.length(), 1),
                        mimeType,
                        0,
                        false,
                        true,
                        0
                    )

                    val dbPath = subFile.path
                    var dateTime = hiddenFilesDao.getUpdateTime(dbPath)
                    // Files with no stored update time get 0, so the comparator always has a value
                    // to compare.
                    if (dateTime == null) {
                        dateTime = 0
                    }
                    fileModel.updateTime = dateTime
                    allFile.add(fileModel)
                } else {
                    // it's a folder
                    // check if it has no files or not
                    val folderFileList = subFile.listFiles()
                    val childSize = folderFileList?.size!!
                    if (childSize > 0) {
                        // make the folder file model add the first file in it
                        val firstFile = folderFileList[0]
                        val folderModel = HiddenFiles(
                            subFile.path,
                            subFile.name,
                            firstFile?.path,
                            "",
                            "audio/*",
                            0,
                            false,
                            false,
                            childSize
                        )
                        folderFiles.add(folderModel)
                    }
                }
            }
            audios.addAll(folderFiles)
            if (allFile.size > 0) {
                val sortedFiles = allFile.sortedWith(HiddenFilesComparator()).toList()
                if (sortedFiles.isNotEmpty()) {
                    audios.addAll(sortedFiles)
                }
            }
        }
    }

    /**
     * Opening is handed to AudiosActivity together with the list and the tapped position.
     */
    override fun openFile(audios: List<HiddenFiles>, adapterPosition: Int) {
        (getActivity() as AudiosActivity).openFile(audios, adapterPosition)
    }

    /**
     * These accessors let the package-level helpers work on this fragment's state. selectedFiles
     * returns the live selection list itself, not a copy.
     */
    internal val selectedFiles: ArrayList<HiddenFiles> get() = selectedAudios
    internal var audioFiles: ArrayList<HiddenFiles>
        get() = audios
        set(value) { audios = value }
    internal var atRoot: Boolean
        get() = atRootDirectory
        set(value) { atRootDirectory = value }

    internal fun onRefreshAd() = refreshAd()

    internal fun reloadAudioList() = loadAudiosFromDisk()

    /**
     * Sets `busy`, which decides whether navigateToParent reacts to back presses.
     */
    internal fun setActionPending(pending: Boolean) {
        busy = pending
    }
}
