/*
 * Shows the contents of one Drive folder as a list or a two-column grid, with folder navigation,
 * search filtering, sorting, multi-selection actions, a copy/cut clipboard panel and upload
 * progress. Navigation lives in folderStack: each push or pop calls viewModel.loadFolder. The view
 * model's uiState comes back through renderListState, which stores the files and reruns filter.
 * filter matches and sorts off the main thread, hands the list to the adapter and picks which
 * content or empty state to show. Selection, clipboard and transfer state all flow into
 * updatePastePanelUi and updateActionVisibility, which decide the buttons, the paste panel and the
 * list's bottom padding. viewModel is only assigned in onViewCreated, so any code reading it must
 * run after that.
 */
package com.ixrovel.cloudstorage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import cloudstorage.ui.CloudFile
import cloudstorage.ui.getCloudStorageActivity as cloudActivity
import cloudstorage.ui.showDialog as dialog
import com.ixrovel.cloudstorage.databinding.DriveFilesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class DriveFilesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; methods read it through `binding ?:
     * return`, so UI updates arriving after the view is gone do nothing.
     */
    private var binding: DriveFilesBinding? = null
    /**
     * Obtained from a ViewModelProvider scoped to the activity, so the same instance is shared
     * with the activity and anything else using that scope; reading it before onViewCreated
     * throws.
     */
    internal lateinit var viewModel: CloudStorageViewModel

    /**
     * Unfiltered list from the last Success state; filter always works from this copy, never from
     * the adapter's list.
     */
    private var files: List<CloudFile> = emptyList()
    /**
     * Last text given to filter; it is reapplied after new data arrives or the sort changes, so a
     * search survives reloads.
     */
    private var query = ""
    /**
     * Each filter call cancels the previous job, so a slower earlier run cannot submit a stale
     * list over a newer one.
     */
    private var filterJob: Job? = null

    /**
     * Set by the show*State methods; it is only one of four conditions, combined in
     * updateActionVisibility with selection, clipboard and transfer state.
     */
    private var showFab = true
    /**
     * True while an upload is InProgress; it hides the create/upload buttons and switches the list
     * to the smaller bottom padding.
     */
    private var transferActive = false

    /**
     * Kept on the fragment instance and not in the saved bundle, so a recreated view keeps the
     * mode but a recreated fragment starts in list mode.
     */
    private var gridMode = false
    /**
     * Defaults until the settings read in onViewCreated finishes.
     */
    private var sortCriteria = SORT_BY_NAME
    private var sortOrder = SORT_ASC

    /**
     * One level of the navigation path; the name is what the toolbar shows when this level is
     * current.
     */
    data class FolderInfo(val id: String, val name: String)

    /**
     * Path from the root to the current folder; the last entry is the folder being shown, and
     * getCurrentFolderId falls back to root when it is empty.
     */
    internal val folderStack = mutableListOf<FolderInfo>()

    /**
     * The callbacks look up the activity each time they run, so the adapter holds no activity
     * reference; selection changes go to onSelectionChanged and item taps to openFile.
     */
    internal val filesAdapter = CloudFileAdapter(
        { cloudActivity() },
        { file -> cloudActivity()?.showFileOptions(file) },
        ::onSelectionChanged,
        ::openFile
    )

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created; a null result becomes an empty list, which onUploadFilesPicked reports as nothing
     * selected.
     */
    private val filePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            onUploadFilesPicked(uris.orEmpty())
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val currentBinding = DriveFilesBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.root
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared so the activity leaves selection mode, and no
        // selection UI stays up for a list that no longer exists.
        cloudActivity()?.onSelectionModeChanged(false, false)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Loads only when nothing has been received yet and the view model is idle; this avoids a
        // refetch on every resume and avoids clashing with a load already running or an error
        // being shown.
        if (files.isEmpty() && viewModel.uiState.value == FileListState.Idle) {
            val currentActivity = cloudActivity() ?: return
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadFolder(currentActivity, getCurrentFolderId())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Ids and names go in as two parallel lists; onViewCreated restores them only when their
        // sizes match.
        outState.putStringArrayList(KEY_CLOUD_FOLDER_IDS, ArrayList(folderStack.map { it.id }))
        outState.putStringArrayList(KEY_CLOUD_FOLDER_NAMES, ArrayList(folderStack.map { it.name }))
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All of the setup below, viewModel included, needs the host to be a CloudStorageActivity
        // and a live context.
        val activity = (getActivity() as? CloudStorageActivity) ?: return
        val context = context ?: return
        viewModel = ViewModelProvider(activity)[CloudStorageViewModel::class.java]
        // The sort settings are read in a coroutine and then filter is rerun, so until that
        // finishes the name/ascending defaults apply.
        viewLifecycleOwner.lifecycleScope.launch {
            sortCriteria = activity.settingsManager.getSortCriteria()
            sortOrder = activity.settingsManager.getSortOrder()
            filter(query)
        }
        // folderStack outlives the view, so after a view-only recreation the existing path is
        // kept; it is rebuilt from the bundle only when the fragment itself is new.
        if (folderStack.isEmpty()) {
            val savedIds = savedInstanceState?.getStringArrayList(KEY_CLOUD_FOLDER_IDS).orEmpty()
            val savedNames = savedInstanceState?.getStringArrayList(KEY_CLOUD_FOLDER_NAMES).orEmpty()
            // A restored path is not loaded here; onResume does that, because files is still empty
            // and the state is Idle, and it loads the last restored folder.
            if (savedIds.size == savedNames.size && savedIds.isNotEmpty()) {
                folderStack.addAll(savedIds.zip(savedNames).map { FolderInfo(it.first, it.second) })
            } else {
                // With no usable saved path, navigation starts at root, named by the activity or
                // an empty string.
                folderStack.add(FolderInfo(DRIVE_ROOT_ID, activity.getRootFolderName().orEmpty()))
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadFolder(activity, DRIVE_ROOT_ID)
                }
            }
        }
        binding?.filesRecyclerView?.apply {
            // Two columns, where native ad rows take both spans (full width) and every other item
            // takes one.
            layoutManager = if (gridMode) {
                GridLayoutManager(context, GRID_SPAN_COUNT).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int =
                            if (filesAdapter.getItemViewType(position) == TYPE_NATIVE_AD) 2 else 1
                    }
                }
            } else {
                LinearLayoutManager(context)
            }
            adapter = filesAdapter
        }

        binding?.createFab?.setOnClickListener {
            dialog(CreateMenuBottomSheetFragment(), TAG_CREATE_MENU)
        }
        binding?.uploadFab?.setOnClickListener {
            activity.logEvent("cloud_storage_upload_fab_clicked")
            launchFilePicker()
        }

        binding?.shareButton?.setOnClickListener { shareSelectedLinks() }
        binding?.moveButton?.setOnClickListener { moveSelectedFiles() }
        binding?.copyButton?.setOnClickListener { copySelectedFiles() }
        binding?.downloadButton?.setOnClickListener { downloadSelectedFiles() }
        binding?.deleteButton?.setOnClickListener { confirmDeleteSelection() }
        binding?.sortLabel?.setOnClickListener { toggleSortOrder() }
        binding?.sortMenuButton?.setOnClickListener { showSortMenu() }

        // Each clipboard observer passes the other LiveData's current value, so the panel always
        // reflects both the clipboard contents and the cut/copy mode.
        viewModel.uiState.observe(viewLifecycleOwner) { renderListState(it) }
        viewModel.clipboardFiles.observe(viewLifecycleOwner) { updatePastePanelUi(it, viewModel.isCutMode.value == true) }
        viewModel.isCutMode.observe(viewLifecycleOwner) { updatePastePanelUi(viewModel.clipboardFiles.value.orEmpty(), it == true) }
        binding?.retryButton?.setOnClickListener { viewModel.retry() }
        viewModel.uploadProgress.observe(viewLifecycleOwner) { renderUploadState(it) }
    }

    /**
     * Extension fallback for when the MIME type does not say audio; the name is lowercased with
     * Locale.ROOT so the check does not depend on the device language.
     */
    private fun isAudioFile(fileName: String): Boolean {
        val lowerName = fileName.lowercase(Locale.ROOT)
        return lowerName.endsWith(".mp3") || lowerName.endsWith(".wav") || lowerName.endsWith(".aac") ||
                lowerName.endsWith(".m4a") || lowerName.endsWith(".flac") || lowerName.endsWith(".ogg")
    }

    private fun isImageFile(fileName: String): Boolean {
        val lowerName = fileName.lowercase(Locale.ROOT)
        return lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".png") ||
                lowerName.endsWith(".gif") || lowerName.endsWith(".webp") || lowerName.endsWith(".bmp") ||
                lowerName.endsWith(".heic") || lowerName.endsWith(".svg")
    }

    /**
     * The branch order decides the viewer: folder, then image, audio, video, PDF, and otherwise
     * the file options. For example, a file with mimeType "application/octet-stream" named
     * "Song.MP3" reaches the audio player through the name check. Only image, audio and PDF have
     * name fallbacks. Any exception while opening is swallowed, so a failed open shows nothing.
     */
    internal fun openFile(file: CloudFile) {
        try {
            when {
                file.mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true) -> {
                    onFolderNavigationClicked(file.id, file.name)
                }
                file.mimeType.startsWith("image/", ignoreCase = true) || isImageFile(file.name) -> {
                    dialog(
                        CloudImageViewerDialogFragment.newInstance(file.id, file.name),
                        TAG_CLOUD_IMAGE_VIEWER
                    )
                }
                file.mimeType.startsWith("audio/", ignoreCase = true) || isAudioFile(file.name) -> {
                    dialog(
                        CloudAudioPlayerBottomSheetFragment.newInstance(file.id, file.name),
                        TAG_CLOUD_AUDIO_PLAYER
                    )
                }
                file.mimeType.startsWith("video/", ignoreCase = true) -> {
                    openDriveMedia(file, isPdf = false)
                }
                file.mimeType.equals("application/pdf", ignoreCase = true) ||
                        file.name.endsWith(".pdf", ignoreCase = true) -> {
                    openDriveMedia(file, isPdf = true)
                }
                else -> {
                    cloudActivity()?.showFileOptions(file)
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Needs both the activity and the application context; the work is tied to the view lifecycle,
     * so it is cancelled if the view is destroyed.
     */
    private fun openDriveMedia(file: CloudFile, isPdf: Boolean) {
        val currentActivity = cloudActivity() ?: return
        val appContext = context?.applicationContext ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            com.ixrovel.cloudstorage.openDriveMedia(currentActivity, appContext, file, isPdf)
        }
    }

    /**
     * Tapping the folder that is already current returns early, so the same folder is never pushed
     * twice in a row; the return exits the whole function because runCatching is inline.
     */
    fun onFolderNavigationClicked(folderId: String, folderName: String) {
        runCatching {
            val currentFolderId = folderStack.lastOrNull()?.id
            if (currentFolderId == folderId) return
            folderStack.add(FolderInfo(folderId, folderName))
            cloudActivity()?.let { currentActivity ->
                currentActivity.setToolbarTitle(folderName)
                currentActivity.onFolderOpened()
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadFolder(currentActivity, folderId)
                }
            }
        }
    }

    /**
     * Success only stores the files; filter then decides whether the content view or an empty
     * state is visible. Errors are handled in this order: an authorization error starts recovery;
     * a message containing "network", "internet" or "connection" (for example "no internet
     * available") gives a toast if a list is already shown, otherwise the offline screen; any
     * other error gives a toast over an existing list, or an empty state showing the message.
     */
    internal fun renderListState(state: FileListState) {
        val currentBinding = binding ?: return
        when (state) {
            FileListState.Idle -> {
                currentBinding.loadingIndicator.isVisible = false
                currentBinding.placeholderLayout.isVisible = false
                currentBinding.emptyStateLayout.isVisible = false
            }
            FileListState.Loading -> {
                currentBinding.loadingIndicator.isVisible = true
                currentBinding.placeholderLayout.isVisible = false
                currentBinding.emptyStateLayout.isVisible = false
            }
            is FileListState.Success -> {
                currentBinding.loadingIndicator.isVisible = false
                files = state.files
                filter(query)
            }
            is FileListState.Error -> {
                currentBinding.loadingIndicator.isVisible = false
                currentBinding.placeholderLayout.isVisible = false
                // The exception carries an intent that lets the user grant access; the activity
                // launches it.
                if (state.throwable is UserRecoverableAuthIOException) {
                    currentBinding.emptyStateLayout.isVisible = false
                    Toast.makeText(context, R.string.authorization_required, Toast.LENGTH_SHORT).show()
                    cloudActivity()?.launchAuthRecovery(
                        (state.throwable as UserRecoverableAuthIOException).intent
                    )
                } else if (state.message.contains("network", ignoreCase = true) ||
                    state.message.contains("internet", ignoreCase = true) ||
                    state.message.contains("connection", ignoreCase = true)
                ) {
                    if (files.isNotEmpty()) {
                        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
                    } else {
                        showErrorState(currentBinding)
                    }
                } else if (files.isNotEmpty()) {
                    Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                } else {
                    currentBinding.listHeader.isVisible = false
                    currentBinding.filesRecyclerView.isVisible = false
                    currentBinding.emptyStateLayout.isVisible = true
                    currentBinding.emptyStateIcon.setImageResource(R.drawable.ic_empty_state)
                    currentBinding.emptyStateTitle.setText(R.string.empty_state_title)
                    currentBinding.emptyStateMessage.text = state.message
                }
            }
        }
    }

    /**
     * Used by filter when a non-blank query matches nothing; it shows the no-search-results text
     * and hides the create/upload buttons.
     */
    private fun showEmptyFolderState(currentBinding: DriveFilesBinding) {
        currentBinding.listHeader.isVisible = false
        currentBinding.filesRecyclerView.isVisible = false
        currentBinding.placeholderLayout.isVisible = false
        currentBinding.emptyStateLayout.isVisible = true
        currentBinding.emptyStateIcon.setImageResource(R.drawable.ic_empty_state)
        currentBinding.emptyStateTitle.setText(R.string.no_search_results_title)
        currentBinding.emptyStateMessage.setText(R.string.no_search_results_message)
        showFab = false
        updateActionVisibility()
    }

    /**
     * Offline screen, used only when a network-style error arrives with no files loaded; the
     * buttons are hidden.
     */
    private fun showErrorState(currentBinding: DriveFilesBinding) {
        currentBinding.listHeader.isVisible = false
        currentBinding.filesRecyclerView.isVisible = false
        currentBinding.placeholderLayout.isVisible = false
        currentBinding.emptyStateLayout.isVisible = true
        currentBinding.emptyStateIcon.setImageResource(R.drawable.ic_no_internet)
        currentBinding.emptyStateTitle.setText(R.string.no_internet_connection)
        currentBinding.emptyStateMessage.setText(R.string.check_connection_and_retry)
        showFab = false
        updateActionVisibility()
    }

    /**
     * Used by filter when the query is blank and the folder has no files; it keeps the buttons
     * visible so the user can create or upload into the empty folder.
     */
    private fun showNoSearchResultsState(currentBinding: DriveFilesBinding) {
        currentBinding.listHeader.isVisible = false
        currentBinding.filesRecyclerView.isVisible = false
        currentBinding.placeholderLayout.isVisible = false
        currentBinding.emptyStateLayout.isVisible = true
        currentBinding.emptyStateIcon.setImageResource(R.drawable.ic_empty_state)
        currentBinding.emptyStateTitle.setText(R.string.empty_state_title)
        currentBinding.emptyStateMessage.setText(R.string.no_files)
        showFab = true
        updateActionVisibility()
    }

    private fun showContentState(currentBinding: DriveFilesBinding) {
        currentBinding.listHeader.isVisible = true
        currentBinding.filesRecyclerView.isVisible = true
        currentBinding.emptyStateLayout.isVisible = false
        currentBinding.placeholderLayout.isVisible = false
        showFab = true
        updateActionVisibility()
    }

    /**
     * Drives the upload progress strip and the end-of-upload toast; every branch ends in
     * updatePastePanelUi because transferActive changes both the button visibility and the list
     * padding.
     */
    internal fun renderUploadState(state: TransferState?) {
        val currentBinding = binding ?: return
        when (state) {
            is TransferState.InProgress -> {
                transferActive = true
                currentBinding.uploadProgressLayout.isVisible = true
                // The index/total form is used only for batches, for example "photo.jpg" 2 of 3; a
                // single file shows just its name.
                currentBinding.uploadProgressText.text = if (state.totalCount > 1) {
                    getString(R.string.uploading_file_progress, state.fileName, state.currentIndex, state.totalCount)
                } else {
                    getString(R.string.uploading_file, state.fileName)
                }
                val progressBar = currentBinding.uploadProgressBar
                // A progress of 0 or less shows an indeterminate bar; a positive value such as 40
                // switches to a determinate bar at 40.
                progressBar.isIndeterminate = state.progress <= 0
                if (state.progress > 0) {
                    progressBar.progress = state.progress
                }
                updatePastePanelUi()
            }
            is TransferState.Finished -> {
                transferActive = false
                currentBinding.uploadProgressLayout.isVisible = false
                currentBinding.uploadProgressBar.progress = 0
                // Cancellation wins over the counts. With no failures and at least one success the
                // upload is complete. With 3 successes and 1 failure the result is partial. With
                // no successes the view model's message is shown, or a generic failure.
                val message = when {
                    state.cancelled -> getString(R.string.upload_cancelled)
                    state.failedCount == 0 && state.successCount > 0 ->
                        getString(R.string.upload_complete)
                    state.successCount > 0 ->
                        getString(R.string.upload_partial_result, state.successCount, state.failedCount)
                    else -> state.errorMessage ?: getString(R.string.upload_failed)
                }
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                // Clears the finished state in the view model after the toast is shown.
                viewModel.clearError()
                updatePastePanelUi()
            }
            null -> {
                transferActive = false
                currentBinding.uploadProgressLayout.isVisible = false
                updatePastePanelUi()
            }
        }
    }

    /**
     * Both buttons share the same rule: hidden when the current state hides them, or when anything
     * is selected, the clipboard is not empty, or an upload is running.
     */
    private fun updateActionVisibility() {
        val currentBinding = binding ?: return
        val hasSelection = filesAdapter.hasSelection()
        val hasClipboard = viewModel.clipboardFiles.value.orEmpty().isNotEmpty()
        currentBinding.createFab.isVisible = showFab && !hasSelection && !hasClipboard && !transferActive
        currentBinding.uploadFab.isVisible = showFab && !hasSelection && !hasClipboard && !transferActive
    }

    // Defaults read the clipboard and cut mode currently held by the view model.
    private fun updatePastePanelUi(
        clipboard: List<CloudFile> = viewModel.clipboardFiles.value.orEmpty(),
        cutMode: Boolean = viewModel.isCutMode.value ?: false
    ) {
        val currentBinding = binding ?: return
        val hasSelection = filesAdapter.hasSelection()
        // A selection takes precedence: the paste panel is hidden while the selection action bar
        // is up, even when the clipboard has files.
        val hasClipboard = clipboard.isNotEmpty() && !hasSelection

        currentBinding.pastePanel.isVisible = hasClipboard
        updateActionVisibility()
        // The click listeners are rebound on each call, so Paste always uses the clipboard and
        // mode passed in most recently.
        if (clipboard.isNotEmpty()) {
            val modeText = getString(if (cutMode) R.string.clipboard_mode_cut else R.string.clipboard_mode_copy)
            // One item shows its name; several show a count, for example "3 item(s)".
            val itemText = if (clipboard.size == 1) clipboard[0].name else "${clipboard.size} item(s)"
            currentBinding.pasteText.text = getString(R.string.clipboard_status, modeText, itemText)

            // For a single item the icon follows its type (folder, video, audio, or a .pdf name);
            // for several items a folder icon is used if any of them is a folder, and otherwise
            // the generic file icon.
            val icon = when {
                clipboard.size == 1 && clipboard[0].mimeType.equals(DRIVE_FOLDER_MIME_TYPE, true) -> R.drawable.ic_folder
                clipboard.size == 1 && clipboard[0].mimeType.startsWith("video/", ignoreCase = true) -> R.drawable.ic_video
                clipboard.size == 1 && clipboard[0].mimeType.startsWith("audio/", ignoreCase = true) -> R.drawable.ic_audio
                clipboard.size == 1 && clipboard[0].name.endsWith(".pdf", ignoreCase = true) -> R.drawable.ic_pdf
                clipboard.size > 1 && clipboard.any { it.mimeType.equals(DRIVE_FOLDER_MIME_TYPE, true) } -> R.drawable.ic_folder
                else -> R.drawable.ic_file
            }
            currentBinding.pasteIcon.setImageResource(icon)
            // Clearing the clipboard fires the clipboardFiles observer, which hides the panel
            // again.
            currentBinding.cancelPasteButton.setOnClickListener { viewModel.setClipboardFile(null, false, null) }
            currentBinding.pasteButton.setOnClickListener { pasteClipboard(clipboard, cutMode) }
        }
        // Uses 96dp when a selection bar, paste panel or upload strip sits at the bottom, else
        // 200dp; the value is converted to pixels, so a density of 2.0 gives 192 or 400 px.
        val paddingDp = when {
            hasSelection || hasClipboard || (transferActive) -> 96
            else -> 200
        }
        currentBinding.filesRecyclerView.setPadding(
            currentBinding.filesRecyclerView.paddingLeft,
            currentBinding.filesRecyclerView.paddingTop,
            currentBinding.filesRecyclerView.paddingRight,
            (paddingDp * resources.displayMetrics.density).toInt(),
        )
    }

    private fun pasteClipboard(clipboard: List<CloudFile>, cutMode: Boolean) {
        val targetFolderId = getCurrentFolderId()
        // Refuses when a clipboard item is the current folder itself, for example pasting a folder
        // while inside that same folder.
        if (clipboard.any { it.id == targetFolderId }) {
            context?.let {
                Toast.makeText(it, R.string.cannot_paste_into_same_folder, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // Application context is used so the paste work does not depend on this fragment's
        // context.
        val appContext = context ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            updatePastePanelSteps(appContext, clipboard, cutMode, targetFolderId)
        }
    }

    private fun updateSortLabel(criteria: Int, order: Int) {
        val currentBinding = binding ?: return
        // Unknown criteria show as name and any order other than SORT_DESC shows as ascending,
        // matching how sortFiles treats those values.
        val criteriaText = getString(
            when (criteria) {
                SORT_BY_SIZE -> R.string.sort_by_size
                SORT_BY_DATE -> R.string.sort_by_date
                else -> R.string.sort_by_name
            },
        )
        val orderText = getString(if (order == SORT_DESC) R.string.sort_descending else R.string.sort_ascending)
        currentBinding.sortLabel.text = getString(R.string.sort_label, criteriaText, orderText)
    }

    fun filter(query: String) {
        // The query is stored before the binding check, so a call made without a view is still
        // applied by the next filter run.
        this.query = query
        val currentBinding = binding ?: return
        val criteria = currentSortCriteria()
        val order = currentSortOrder()
        updateSortLabel(criteria, order)
        val trimmedQuery = query.trim()
        // Captured before launching, so a later change to files does not affect this run.
        val source = files

        filterJob?.cancel()
        filterJob = viewLifecycleOwner.lifecycleScope.launch {
            // First: files matching the query, second: the list handed to the adapter.
            val (matchingFiles, sorted) = withContext(Dispatchers.Default) {
                // A blank or whitespace-only query matches everything; otherwise the match is a
                // case-insensitive substring test against the file name.
                val matches = if (trimmedQuery.isEmpty()) {
                    source
                } else {
                    source.filter { it.name.contains(trimmedQuery, ignoreCase = true) }
                }
                Pair(matches, sortFiles(matches, criteria, order))
            }
            // The scroll to the top runs after the adapter has applied the new list, and is posted
            // so it happens after layout; isAdded guards against the fragment having been detached
            // by then.
            filesAdapter.submitList(sorted) {
                if (isAdded) {
                    binding?.filesRecyclerView?.post { binding?.filesRecyclerView?.scrollToPosition(0) }
                }
            }
            // The choice depends on the matches and not on the sorted list, so an empty folder and
            // an unmatched search get different empty states.
            if (matchingFiles.isEmpty()) {
                if (trimmedQuery.isEmpty()) showNoSearchResultsState(currentBinding)
                else showEmptyFolderState(currentBinding)
            } else {
                showContentState(currentBinding)
            }
        }
    }

    /**
     * Sizes and dates use nulls-first natural order and break ties by case-insensitive name. For
     * example, sizes null, 10 and 5 ascending give null, 5, 10. SORT_DESC reverses the whole
     * comparator, null placement and name tie-break included, so descending gives 10, 5, null. Any
     * criteria value other than size or date sorts by name.
     */
    internal fun sortFiles(files: List<CloudFile>, criteria: Int, order: Int): List<CloudFile> {
        val folders: (CloudFile) -> Boolean = { it.isFolder() }
        val comparator = when (criteria) {
            SORT_BY_SIZE -> compareBy<CloudFile, Long?>(
                nullsFirst(naturalOrder())
            ) { it.sizeBytes }.thenBy(String.CASE_INSENSITIVE_ORDER, CloudFile::name)
            SORT_BY_DATE -> compareBy<CloudFile, Long?>(
                nullsFirst(naturalOrder())
            ) { it.modifiedTimeMillis }.thenBy(String.CASE_INSENSITIVE_ORDER, CloudFile::name)

            else -> compareBy(String.CASE_INSENSITIVE_ORDER, CloudFile::name)
        }.let { if (order == SORT_DESC) it.reversed() else it }
        // The folder key stays outside the reversal, so the folder/non-folder grouping holds in
        // both orders. Sorting on it descending puts folders before files: a folder "b" and a
        // file "A" sort as "b", "A".
        return files.sortedWith(compareByDescending(folders).then(comparator))
    }

    private fun CloudFile.isFolder(): Boolean =
        mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true)

    /**
     * Flips only the direction; the criteria stays the same.
     */
    private fun toggleSortOrder() {
        saveSortPreference(currentSortCriteria(), if (currentSortOrder() == SORT_ASC) SORT_DESC else SORT_ASC)
        filter(query)
    }

    private fun showSortMenu() {
        val criteria = currentSortCriteria()
        val order = currentSortOrder()
        val sortMenu = SortOptionsDialogFragment.newInstance(criteria, order)
        // The callback both saves and reapplies the choice, so the list updates as soon as an
        // option is picked.
        sortMenu.setOnSelectedListener { selectedCriteria, selectedOrder ->
            saveSortPreference(selectedCriteria, selectedOrder)
            filter(query)
        }
        dialog(sortMenu, TAG_SORT_MENU)
    }

    private fun confirmDeleteSelection() {
        // The selection is captured before the dialog opens, so only these files are deleted even
        // if the selection changes while the dialog is up.
        val selectedFiles = filesAdapter.getSelectedFiles()
        if (selectedFiles.isEmpty()) return
        val appContext = context ?: return
        AlertDialog.Builder(appContext)
            .setTitle(R.string.delete_files_title)
            .setMessage(resources.getQuantityString(R.plurals.delete_files_message, selectedFiles.size, selectedFiles.size))
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    deleteSelectedFiles(appContext, selectedFiles)
                }
                // Runs right after launching the delete, without waiting for it to finish.
                filesAdapter.clearSelection()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun shareSelectedLinks() {
        val selectedFiles = filesAdapter.getSelectedFiles()
        if (selectedFiles.isEmpty()) return

        // One text block with a name and a Drive view link for each file, separated by blank
        // lines; trim removes the trailing newlines.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val linkText = buildString {
                selectedFiles.forEach { file ->
                    append("File: ${file.name}\nLink: https://drive.google.com/file/d/${file.id}/view\n\n")
                }
            }
            putExtra(Intent.EXTRA_TEXT, linkText.trim())
        }

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
        filesAdapter.clearSelection()
    }

    private fun copySelectedFiles() {
        val selectedFiles = filesAdapter.getSelectedFiles()
        if (selectedFiles.isEmpty()) return
        val activity = cloudActivity() ?: return
        // The selection is cleared only after the copy call returns, unlike delete, where it is
        // cleared right away.
        viewLifecycleOwner.lifecycleScope.launch {
            copySelectedFiles(activity, selectedFiles)
            filesAdapter.clearSelection()
        }
    }

    private fun moveSelectedFiles() {
        val selectedFiles = filesAdapter.getSelectedFiles()
        if (selectedFiles.isEmpty()) return
        val activity = cloudActivity() ?: return
        // Same pattern as copy: the selection is cleared after the move call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            moveSelectedFiles(activity, selectedFiles)
            filesAdapter.clearSelection()
        }
    }

    private fun downloadSelectedFiles() {
        // Folders are left out; a selection made only of folders gives the no-files toast.
        val selectedFiles = filesAdapter.getSelectedFiles().filterNot { it.isFolder() }
        val currentContext = context ?: return
        if (selectedFiles.isEmpty()) {
            Toast.makeText(currentContext, R.string.no_files, Toast.LENGTH_SHORT).show()
            return
        }
        val activity = cloudActivity() ?: return
        val appContext = currentContext.applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            downloadSelectedFiles(activity, appContext, selectedFiles)
        }
    }

    private fun onUploadFilesPicked(uris: List<Uri>) {
        val currentContext = context ?: return
        if (uris.isEmpty()) {
            Toast.makeText(currentContext, R.string.no_files_selected, Toast.LENGTH_SHORT).show()
            return
        }
        val activity = cloudActivity() ?: return
        // The target is the folder that is current when the picker returns, not when it was
        // opened.
        val folderId = getCurrentFolderId()
        val appContext = currentContext.applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            uploadPickedFiles(activity, appContext, this@DriveFilesFragment, uris, folderId)
        }
    }

    /**
     * Returns false at the root so the caller handles back itself; otherwise returns true (back
     * consumed) even if the activity is missing and nothing happens.
     */
    fun onBackPressed(onBackActionExecuted: () -> Unit): Boolean {
        if (folderStack.size <= 1) return false

        val currentActivity = cloudActivity() ?: return true
        // The pop, the toolbar update, the reload and the callback all run inside the activity's
        // navigation action, and the callback runs after the load has been launched.
        currentActivity.runNavigationAction {
            folderStack.removeAt(folderStack.lastIndex)
            val previousFolder = folderStack.last()
            currentActivity.setToolbarTitle(previousFolder.name)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadFolder(currentActivity, previousFolder.id)
            }
            onBackActionExecuted()
        }
        return true
    }

    internal fun getCurrentFolderId(): String = folderStack.lastOrNull()?.id ?: DRIVE_ROOT_ID

    fun getCurrentFolderName(): String? = folderStack.lastOrNull()?.name

    private fun currentSortCriteria(): Int = sortCriteria

    private fun currentSortOrder(): Int = sortOrder

    internal fun launchFilePicker() {
        val appContext = context ?: return
        CloudStorageConfig.setFilePickerOpen(true)
        try {
            filePickerLauncher.launch(arrayOf("*/*"))
        } catch (_: Throwable) {
            CloudStorageConfig.setFilePickerOpen(false)
            Toast.makeText(appContext, R.string.file_picker_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The in-memory values are updated synchronously so a filter call right after this uses them;
     * saving to settings happens later in a coroutine.
     */
    private fun saveSortPreference(criteria: Int, order: Int) {
        sortCriteria = criteria
        sortOrder = order
        val currentActivity = cloudActivity() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            currentActivity.saveSortPreferenceSteps(criteria, order)
        }
    }

    /**
     * The action bar follows the adapter's hasSelection rather than the list passed in; the
     * activity is told the mode and whether everything is selected.
     */
    internal fun onSelectionChanged(selected: List<CloudFile>, allSelected: Boolean) {
        runCatching {
            val currentBinding = binding ?: return
            val inSelection = filesAdapter.hasSelection()
            currentBinding.selectionActionBar.isVisible = inSelection
            updatePastePanelUi()
            cloudActivity()?.onSelectionModeChanged(inSelection, allSelected)
        }
    }

    private fun toggleSelectAll() {
        runCatching {
            val displayed = filesAdapter.currentList
            if (displayed.isEmpty()) return
            // Native ad rows are left out of the count. For example, 5 rows including 1 ad gives 4
            // selectable, and 4 already selected means the next tap clears the selection.
            val selectable = displayed.count { it.id != "native_ad_item_id" }

            if (selectable > 0 && filesAdapter.getSelectedFiles().size >= selectable) {
                filesAdapter.clearSelection(false)
            } else {
                filesAdapter.selectAll()
            }
        }
    }

    fun onSelectAllClicked() {
        runCatching {
            toggleSelectAll()
        }
    }

    /**
     * Returns true only when there was a selection to clear; it returns false when nothing was
     * selected or if clearing throws.
     */
    fun exitSelectionMode(exitSelectionMode: Boolean = true): Boolean = runCatching {
        if (!filesAdapter.hasSelection()) return false
        filesAdapter.clearSelection(exitSelectionMode)
        true
    }.getOrDefault(false)

    /**
     * The adapter's gridLayout flag and the layout manager are switched together, and the activity
     * is then told the new mode.
     */
    fun toggleGridLayout() {
        gridMode = !gridMode
        filesAdapter.gridLayout = gridMode
        binding?.filesRecyclerView?.layoutManager = if (gridMode) {
            GridLayoutManager(context ?: return, GRID_SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (filesAdapter.getItemViewType(position) == TYPE_NATIVE_AD) 2 else 1
                }
            }
        } else {
            LinearLayoutManager(context ?: return)
        }
        cloudActivity()?.onGridModeChanged(gridMode)
    }

    /**
     * Only changes the bottom entry when it is the Drive root; the toolbar is updated only while
     * the root is the folder on screen.
     */
    fun renameRootFolder(newName: String) {
        if (folderStack.isNotEmpty() && folderStack[0].id == DRIVE_ROOT_ID) {
            folderStack[0] = FolderInfo(DRIVE_ROOT_ID, newName)
            if (folderStack.size == 1) {
                cloudActivity()?.setToolbarTitle(newName)
            }
        }
    }

    /**
     * SORT_* values are passed to saveSortPreferenceSteps and SortOptionsDialogFragment and
     * compared with the values read from settings, and TYPE_NATIVE_AD is compared with the
     * adapter's view types, so each must match what those parts use.
     */
    companion object {
        private const val TAG_CLOUD_IMAGE_VIEWER = "cloud_image_viewer"
        private const val TAG_CLOUD_AUDIO_PLAYER = "cloud_audio_player"
        private const val TAG_SORT_MENU = "cloud_sort_menu"
        private const val TAG_CREATE_MENU = "create_menu"
        private const val KEY_CLOUD_FOLDER_IDS = "cloud_folder_ids"
        private const val KEY_CLOUD_FOLDER_NAMES = "cloud_folder_names"
        private const val DRIVE_FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
        private const val DRIVE_ROOT_ID = "root"
        private const val SORT_ASC = 0
        private const val SORT_DESC = 1
        private const val SORT_BY_NAME = 0
        private const val SORT_BY_SIZE = 2
        private const val SORT_BY_DATE = 1
        private const val GRID_SPAN_COUNT = 2
        private const val TYPE_NATIVE_AD = 2
    }

}
