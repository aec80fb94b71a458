/*
 * Lists audio files from a shared view model, lets the user select some, and moves the selected
 * files into a target folder, recording each move in the hidden-files database. onCreate starts
 * three loads on the activity-scoped view model, and the observers registered in onViewCreated
 * feed the results into the list adapter, folderPaths and the folder names shown in the picker
 * sheet. Selection callbacks keep selectedAudios and the isSelected flags on both audios and
 * audiosByFolder in step, and show or hide the selection toolbar and ad. Hiding moves each
 * distinct path on the IO dispatcher into currentFolder, then pops the fragment, all on a
 * MainScope cancelled in onDestroy.
 */
package com.beldarex.hiderx.fragments

import adapters.FolderAdapter as FolderChooserAdapter
import android.annotation.SuppressLint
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.BaseParentFragmentHiderx
import com.beldarex.hiderx.DataViewModel
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.AudiosActivity
import com.beldarex.hiderx.adapters.AdapterForAudios
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.SimpleDataClass
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.core.AnalyticsLogger
import app.core.ProgressDialogHelper
import app.ui.binding2.InputDialogBinding
import app.ui.binding2.ListScreenBinding
import app.ui.binding2.RecyclerLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DialogListener
import listeners.FolderActionListener
import logging.AppLogger
import app.ui.AudioSelectionListener
import app.ui.FileHelper
import app.ui.FileManager
import app.ui.FolderAdapter
import utils.hide
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class UploadAudiosFragment : BaseParentFragmentHiderx(),
    DialogListener,
    CoroutineScope,
    AudioSelectionListener,
    FolderActionListener {

    companion object {
        /**
         * Argument key under which newInstance stores the target directory; onCreate reads it
         * back, falling back to the default audio directory.
         */
        private const val PARAM_HIDER_DIRECTORY = "PARAM_HIDER_DIRECTORY"

        /**
         * Arguments must be set this way: onCreate applies !! to the result of reading this key,
         * so a fragment created without arguments throws there.
         */
        fun newInstance(hiderDirectory: String): UploadAudiosFragment {
            val fragment = UploadAudiosFragment()
            val args = Bundle()
            args.putString(PARAM_HIDER_DIRECTORY, hiderDirectory)
            fragment.arguments = args
            return fragment
        }
    }

    private var folderDialog: BottomSheetDialog? = null
    private var audioAdapter: AdapterForAudios? = null
    private var viewModel: DataViewModel? = null
    private var attachedContext: Context? = null
    /**
     * Filled by the cameraFolderData observer and null until it fires; the move sheet shows it,
     * and the create-folder dialog appends new folders to it.
     */
    private var folderPaths: ArrayList<String>? = null
    /**
     * Keys of audiosByFolder in the map's own iteration order; folderNames holds the same keys
     * shifted by one, so tab position pos maps to folderKeys[pos - 1].
     */
    private var folderKeys: Array<SimpleDataClass>? = null
    private var folderListDialog: BottomSheetDialog? = null
    private var folderAdapter: FolderAdapter? = null
    private var folderRecycler: RecyclerView? = null


    /**
     * MainScope runs on Dispatchers.Main with a SupervisorJob; onDestroy cancels it, which stops
     * any hide work still running.
     */
    private val scope = MainScope()
    /**
     * Backs this.launch calls, so every coroutine started here belongs to scope and is cancelled
     * with it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var audios: List<HiddenFiles> = ArrayList()
    private val placeholder = ""
    /**
     * Empty until onCreate sets it from the arguments; the target directory for hideFile.
     */
    private var currentFolder: String = placeholder
    private var audiosByFolder: HashMap<SimpleDataClass, ArrayList<HiddenFiles>> = HashMap()
    /**
     * onAudioSelected keeps one entry per path, and hideSelectedFiles dedupes by path again before
     * moving.
     */
    internal var selectedAudios: ArrayList<HiddenFiles> = ArrayList()

    /**
     * Holds a full path despite its name; it follows currentFolder after onCreate, a folder choice
     * or a reset, and getCurrentFolderPath returns it.
     */
    var selectedFolderName: String = "Default"

    private var defaultHomeTitle: String = placeholder
    /**
     * Index 0 is always the default title; entries from index 1 follow folderKeys in the same
     * order.
     */
    private val folderNames = ArrayList<String>()

    /**
     * Inflated once per fragment instance; onCreate touches binding.progressBar before
     * onCreateView, so inflation happens there and onCreateView returns this same root.
     */
    private val viewBinding by lazy {
        ListScreenBinding.inflate(layoutInflater)
    }

    /**
     * Read on each call to hideFile, so it reflects currentFolder at the moment each file is
     * moved.
     */
    val hiderDirectory: String
        get() = currentFolder

    @SuppressLint("InflateParams")
    private fun showFolderPicker(anchor: View) {
        val dialogView = layoutInflater.inflate(R.layout.N, null)
        folderRecycler = dialogView.findViewById(R.id.Q0)

        folderRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        folderAdapter = FolderAdapter(folderNames, this)
        folderRecycler?.adapter = folderAdapter

        folderListDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(dialogView)
        }
        folderListDialog?.setCanceledOnTouchOutside(true)
        folderListDialog?.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDestroyButtonClick(v: View) {
        destroyFragment()
    }

    /**
     * The progress bar is hidden even for null or empty results; the list is replaced only when
     * the result has items.
     */
    private fun onAudiosLoaded(audios: List<HiddenFiles>?) {
        binding.progressBar.visibility = View.GONE
        if (!audios.isNullOrEmpty()) {
            this.audios = audios
            audioAdapter?.setItems(this.audios)
            audioAdapter?.notifyDataSetChanged()
        }

    }

    private fun onFoldersLoaded(folders: ArrayList<String>?) {
        this.folderPaths = folders

    }

    /**
     * Rebuilds folderNames from the map. Example: keys A and B give folderKeys [A, B] and
     * folderNames [default, A, B], so tab 2 gives idx 1, which is B. Null key names become empty
     * strings. Runs only while a context has been attached; an empty map shows the footer panel
     * instead.
     */
    private fun onAudioFolderMapLoaded(audioMap: HashMap<SimpleDataClass, ArrayList<HiddenFiles>>) {
        if (attachedContext != null) {
            this.audiosByFolder = audioMap
            folderKeys = this.audiosByFolder.keys.toTypedArray()
            if (folderKeys?.isNotEmpty() == true) {
                folderNames.clear()
                folderNames.add(defaultHomeTitle)
                // add actual folders
                for (k in folderKeys!!) {
                    folderNames.add(k.name ?: "")
                }
                if (attachedContext != null) {
                    // Replaces the adapter on an already opened picker so it shows the new names.
                    folderAdapter = FolderAdapter(folderNames, this)
                    folderRecycler?.adapter = folderAdapter
                }
            }
            if (folderKeys?.isEmpty() == true) {
                binding.footerPanel.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Opened by the move button; picking a folder in this sheet calls onFolderSelected, which
     * hides the selection there at once.
     */
    private fun showFolderSelectSheet(anchor: View) {
        if (context == null) return
        val folderBinding = RecyclerLayoutBinding.inflate(layoutInflater)
        val rootView = folderBinding.root
        folderBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        folderBinding.recyclerView.adapter =
            FolderChooserAdapter(FileManager.getDefaultAudioDirectory(), folderPaths, this)
        folderBinding.imageView.setOnClickListener(::onDismissClick)
        folderDialog = BottomSheetDialog(requireContext()).apply { setContentView(rootView) }
        folderDialog?.setCanceledOnTouchOutside(true)
        folderDialog?.show()
    }

    private fun onDismissClick(v: View) {
        dismissDialog()
    }

    private fun onResetClick(v: View) {
        clearSelection()
    }

    /**
     * Pops the back stack on the main dispatcher; does nothing if the fragment is no longer
     * attached to an activity.
     */
    private fun destroyFragment() {
        this.launch {
            withContext(Dispatchers.Main) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Removes the MediaStore row whose DATA column equals the old absolute path, so the moved file
     * no longer shows up in media queries; returns silently without a context.
     */
    private fun deleteFromMediaStore(file: File) {
        val cnt = context?.contentResolver ?: return
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        cnt.delete(uri, "${MediaStore.Audio.Media.DATA}=?", arrayOf(file.absolutePath))
    }

    /**
     * Asks the media scanner to index the file at its new path.
     */
    private fun scanMediaFile(file: File) {
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(file)
        context?.sendBroadcast(scanIntent)
    }

    @SuppressLint("SetText")
    override fun onAudioSelected(audio: HiddenFiles) {
        if (selectedAudios.none { it.path == audio.path }) {
            selectedAudios.add(audio)
        }

        binding.toolbarBinding.root.visibility = View.VISIBLE
        hideAd()

        binding.subtitleView.text = "${selectedAudios.size} " +
            getString(shareit.sharekar.midrop.easyshare.copydata.R.string.D)
        binding.toolbarBinding.selectionTitle.text =
            getString(R.string.o, selectedAudios.size)

        // The list and the folder map can hold separate objects for the same path, so the flag is
        // set on every match, on the main thread.
        this.launch {
            withContext(Dispatchers.Main) {
                // mark the audio as selected in every list that holds it
                for (item in audios) {
                    if (item.path == audio.path) item.isSelected = true
                }
                for ((_, arr) in audiosByFolder) for (f in arr) {
                    if (f.path == audio.path) f.isSelected = true
                }
            }
        }
    }

    /**
     * indexOfLast returns -1 when the path is not selected, so the removal is skipped; once
     * nothing is left selected, the toolbar is hidden and the ad resumes.
     */
    override fun onAudioDeselected(audio: HiddenFiles) {
        val selectedIndex =
            selectedAudios.indexOfLast {
                it.path == audio.path
            }
        if (0 <= selectedIndex) {
            selectedAudios.removeAt(selectedIndex)
        }

        if (selectedAudios.isEmpty()) {
            hide(binding.toolbarBinding.root)
            resumeAndShowAd()
        }


        binding.subtitleView.text = "${selectedAudios.size} " +
            getString(shareit.sharekar.midrop.easyshare.copydata.R.string.D)
        binding.toolbarBinding.selectionTitle.text =
            getString(R.string.o, selectedAudios.size)

        this.launch {
            withContext(Dispatchers.Main) {
                // clear the selection flag in every list that holds the audio
                for (item in audios) {
                    if (item.path == audio.path) item.isSelected = false
                }
                for ((_, arr) in audiosByFolder) for (f in arr) {
                    if (f.path == audio.path) f.isSelected = false
                }
            }
        }
    }

    // -------------------- new folder dialog --------------------
    override fun showCreateFolderDialog() {
        dismissDialog()
        try {
            val dialog = InputDialogBinding.inflate(layoutInflater)
            val view = dialog.root

            // The click lambdas are set before the dialog exists, so they read it through this
            // holder, which is filled by builder.show() further down.
            val bd = Ref.ObjectRef<AlertDialog>()

            val builder = AlertDialog.Builder(context)
            dialog.messageText.setOnClickListener { _v ->
                val folderName = dialog.inputField.text?.toString()
                val file = File(FileManager.getAudioRootDirectory().path + "/" + folderName)
                if (file.exists()) {
                    dialog.titleText.visibility = View.VISIBLE
                } else {
                    file.mkdir()

                    currentFolder = file.path

                    folderPaths?.add(file.path)

                    bd.element?.dismiss()

                    onFolderSelected(file.path, 0)
                }
            }

            dialog.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Closes the dialog without creating anything.
            dialog.confirmButton.setOnClickListener { _v ->
                bd.element?.dismiss()
            }
            builder.setView(view)
            bd.element = builder.show()
        } catch (e: Throwable) {
        }
    }


    // -------------------- hide selected folder(s) --------------------
    private fun hideSelectedFiles() {

        // dedupe by path
        val unique = selectedAudios
            .distinctBy { it.path }

        if (unique.isEmpty()) return

        var progressDialogHelper: ProgressDialogHelper? = null

        progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.showDialog(getString(R.string.q))


        // Incremented on the IO dispatcher and read on the main thread only after withContext
        // returns, so the read sees the final count.
        val processedCount: Ref.IntRef = Ref.IntRef()


        val totalCount: Int = unique.size

        val comingFrom = activity
        // The analytics label depends on whether AudiosActivity was opened from the home screen;
        // other host activities log nothing.
        if (comingFrom is AudiosActivity) {
            if (comingFrom.isFromHomeScreen()) {
                AnalyticsLogger.logEvent(
                    context,
                    "BTN_Hide",
                    "Coming_From",
                    "Callock_Upload_Audios"
                )
            } else {
                AnalyticsLogger.logEvent(
                    context,
                    "BTN_Hide",
                    "Coming_From",
                    "Callock_Audio"
                )
            }
        }

        this.launch {
            withContext(Dispatchers.IO) {
                for (audio in unique) {
                    hideFile(audio, hiderDirectory)
                    processedCount.element++
                }
            }
            progressDialogHelper?.dismissDialog()
            // hideFile catches exceptions from the move and the insert, so those do not stop the
            // count; once the loop ends, the counts match and the fragment closes.
            if (processedCount.element == totalCount) {
                destroyFragment()
            }
        }

    }

    @SuppressLint("SetText")
    override fun onFolderSelected(path: String?, position: Int?) {
        val folder = File(path!!)
        if (!folder.exists()) {
            folder.mkdir()
        }

        currentFolder = folder.path
        selectedFolderName = currentFolder

        hideSelectedFiles()

        dismissDialog()
    }

    /**
     * Changes only the target folder; the selection stays as it is.
     */
    override fun resetToDefaultFolder() {
        currentFolder = FileManager.getDefaultAudioDirectory()
        dismissDialog()
        selectedFolderName = currentFolder

    }

    override fun dismissDialog() {
        folderDialog?.dismiss()
    }

    // -------------------- utils, copy/move, media scan, db insert --------------------
    private fun extractFileName(path: String): String? {
        return try {
            path.substring(path.lastIndexOf("/") + 1)
        } catch (e: Exception) {
            "audio_file${System.currentTimeMillis()}"
        }
    }

    private fun hideFile(hiddenFiles: HiddenFiles, hiddenDir: String) {
        val originalName = extractFileName(hiddenFiles.path)
        val hiddenName = FileManager.getHiddenFileName(originalName!!, 17)
        var newPath = "$hiddenDir/$hiddenName"
        // A name already taken in the folder gets a numbered free name, so no hidden file is
        // overwritten.
        if (File(newPath).exists()) newPath = FileHelper.uniqueFilePath(hiddenDir, hiddenName)

        try {
            val moved = if (context != null) {
                FileManager.moveFile(hiddenFiles.path, newPath, null, requireContext())
            } else false

            if (moved) {
                deleteFromMediaStore(File(hiddenFiles.path))
                scanMediaFile(File(newPath))

                val item = HiddenFiles(
                    newPath,
                    originalName,
                    hiddenFiles.path,
                    hiddenFiles.size!!,
                    "audio/*",
                    System.currentTimeMillis(),
                    false,
                    true,
                    0
                )
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao().insert(item)
            }
        } catch (e: Exception) {
            AppLogger.getInstance().log("$e")
            AppLogger.getInstance().recordException(e)
        }
    }

    // -------------------- view binding / lifecycle --------------------
    val binding: ListScreenBinding
        get() = viewBinding

    /**
     * Keeps the first context only; onAudioFolderMapLoaded uses it as a check that the fragment
     * has been attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (attachedContext == null) attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultHomeTitle = getString(R.string.C)

        // Scoped to the activity, so the loaded data is shared with other fragments of that
        // activity and outlives this fragment.
        val sharedVm = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        viewModel = sharedVm

        sharedVm.loadAllAudios()
        sharedVm.loadMyAudiosFolders()
        sharedVm.loadRootFolders()

        currentFolder =
            arguments?.getString(PARAM_HIDER_DIRECTORY, FileManager.getDefaultAudioDirectory())!!
        selectedFolderName = currentFolder

        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Cancels pending coroutines, including hide work and back-stack pops, before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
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
        loadBannerAd(view, 43)

        // Seeds the picker with the all-audios entry before any folder map arrives.
        folderNames.add(defaultHomeTitle)
        binding.topPanel.setOnClickListener {
            showFolderPicker(it)
        }

        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(
                this@UploadAudiosFragment.context,
                RecyclerView.VERTICAL,
                false
            )
            // Starts with the empty audios list; onAudiosLoaded supplies the real items through
            // setItems.
            audioAdapter =
                AdapterForAudios(
                    audios, requireContext(),
                    this@UploadAudiosFragment, null, false
                )
            adapter = audioAdapter
        }

        binding.toolbarBinding.selectionTitle.text = getString(R.string.m)

        binding.firstFrame.setOnClickListener(::onDestroyButtonClick)

        // Observers use the view lifecycle as owner, so they stay registered for as long as
        // the fragment's view lives.
        viewModel?.allAudios?.observe(viewLifecycleOwner) { onAudiosLoaded(it as? List<HiddenFiles>) }
        viewModel?.cameraFolderData?.observe(viewLifecycleOwner) { onFoldersLoaded(it as? ArrayList<String>) }
        viewModel?.audioFolderData?.observe(viewLifecycleOwner) { onAudioFolderMapLoaded(it as HashMap<SimpleDataClass, ArrayList<HiddenFiles>>) }
        setupClickListeners()

    }

    // -------------------- selection helpers --------------------
    @SuppressLint("SetText")
    fun clearSelection() {
        hide(binding.toolbarBinding.root)
        resumeAndShowAd()

        audioAdapter?.clearSelection()
        selectedAudios.clear()
        clearAllSelections()
        binding.subtitleView.text = "${selectedAudios.size} " +
            getString(shareit.sharekar.midrop.easyshare.copydata.R.string.D)
    }


    /**
     * Flags are cleared in both collections because the list and the folder map can hold separate
     * objects for the same path.
     */
    private fun clearAllSelections() {
        for (k in audios) k.isSelected = false
        for ((_, arr) in audiosByFolder) for (f in arr) f.isSelected = false
    }


    private fun setupClickListeners() {
        binding.toolbarBinding.hideButton.setOnClickListener(::onHideClick)
        binding.toolbarBinding.moveButton.setOnClickListener(::showFolderSelectSheet)
        binding.toolbarBinding.resetButton.setOnClickListener(::onResetClick)

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHideClick(v: View) {
        hideSelectedFiles()
    }

    override fun getCurrentFolderPath(): String {
        return selectedFolderName
    }

    @SuppressLint("SetText")
    override fun onFolderTabChanged(
        path: String?,
        pos: Int
    ) {

        if (pos == 0) {
            binding.titleView.text = getString(R.string.C)
            // ALL AUDIOS
            audioAdapter?.setItems(audios)
        } else {
            // safe folder-name lookup
            if (pos in folderNames.indices) {
                binding.titleView.text = folderNames[pos]
            }

            // safe mapping: folderKeys index is pos-1
            val fk = folderKeys
            val idx = pos - 1
            if (fk == null || idx < 0 || idx >= fk.size) {
                audioAdapter?.notifyDataSetChanged()
                folderListDialog?.dismiss()
                return
            }

            // if something null --> show empty list
            audioAdapter?.setItems(audiosByFolder[fk[idx]] ?: emptyList())
        }

        audioAdapter?.notifyDataSetChanged()
        folderListDialog?.dismiss()
    }

    override fun onAudioListChanged(audio: List<HiddenFiles>, adapterPosition: Int) {

    }


    @Suppress("Unused", "UNUSED")
    fun getSelectedAudios(): ArrayList<HiddenFiles> {
        return selectedAudios
    }
}
