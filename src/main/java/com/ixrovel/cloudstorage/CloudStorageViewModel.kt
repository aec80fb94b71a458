/*
 * Holds the state behind a cloud file browser and runs its Drive operations through
 * GoogleDriveRepository on IO coroutines. Listing fetches, create, rename, delete and paste all
 * end in loadFiles or in an Error posted to uiState, so the screen shows either the refreshed
 * folder or a message. Copy and cut selections stay in the clipboard LiveData together with the
 * account that made them, and resetState clears them when the account changes. Uploads run as a
 * separate cancellable job that reports per-file progress and a final summary through
 * uploadProgress.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloudstorage.ui.CloudFile
import cloudstorage.ui.toUserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The repository defaults to a fresh GoogleDriveRepository, and a different one can be passed in
 * through the constructor.
 */
class CloudStorageViewModel(
    private val repository: GoogleDriveRepository = GoogleDriveRepository()
) : ViewModel() {

    /**
     * Starts as Idle, and the load and mutation methods replace it with Loading, Success or Error,
     * so an Error from any operation takes the place of the current listing.
     */
    private val _uiState = MutableLiveData<FileListState>(FileListState.Idle)
    val uiState: LiveData<FileListState> = _uiState

    /**
     * Selected files for a later paste; setClipboardFile and setClipboardFiles assign with value,
     * so they must be called on the main thread.
     */
    private val _clipboardFiles = MutableLiveData<List<CloudFile>>(emptyList())
    val clipboardFiles: LiveData<List<CloudFile>> = _clipboardFiles

    private val _isCutMode = MutableLiveData(false)
    val isCutMode: LiveData<Boolean> = _isCutMode

    /**
     * Null means no transfer is shown; it becomes InProgress while an upload runs and Finished
     * when it ends.
     */
    private val _uploadProgress = MutableLiveData<TransferState?>(null)
    val uploadProgress: LiveData<TransferState?> = _uploadProgress

    // Track the account email to detect account switches
    private var accountEmail: String? = null
    /**
     * Only the newest listing fetch is kept; loadFiles cancels the previous one, so a slow older
     * response cannot overwrite a newer folder.
     */
    private var loadJob: Job? = null
    /**
     * Checked by uploadFiles to refuse a second batch while one is active.
     */
    private var uploadJob: Job? = null

    /**
     * Holds the application context, email and folder of the last listing request so retry can
     * repeat it without keeping an Activity alive.
     */
    private var lastLoad: Triple<Context, String, String>? = null

    /**
     * Returns silently when there is no active account, leaving uiState unchanged.
     */
    suspend fun loadFolder(activity: CloudStorageActivity, folderId: String) {
        val account = activity.cloudAccountManager.getActiveAccount() ?: return
        loadFiles(activity.applicationContext, account, folderId)
    }

    /**
     * Does nothing until loadFiles has been called at least once.
     */
    fun retry() {
        val (context, email, folderId) = lastLoad ?: return
        loadFiles(context, email, folderId)
    }

    /**
     * Records lastLoad before anything else, so retry also repeats a request that failed. A
     * clipboard made under another account is cleared before loading.
     */
    fun loadFiles(context: Context, email: String, folderId: String = "root") {
        lastLoad = Triple(context.applicationContext, email, folderId)
        Log.d("CloudStorageViewModel", "loadFiles called for email: $email, folderId: $folderId")
        if (accountEmail != null && accountEmail != email) {
            resetState()
        }
        _uiState.postValue(FileListState.Loading)

        val appContext = context.applicationContext
        // loadFiles is also called from IO coroutines after mutations, so cancelling the old job
        // and storing the new one happen under one lock.
        synchronized(this) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                Log.d("CloudStorageViewModel", "fetchDriveFiles starting for email: $email, folderId: $folderId")
                repository.fetchDriveFiles(appContext, email, folderId)
                    .onSuccess { files ->
                        Log.d("CloudStorageViewModel", "fetchDriveFiles Success: loaded ${files.size} files")
                        _uiState.postValue(FileListState.Success(files))
                    }
                    .onFailure { err ->
                        Log.e("CloudStorageViewModel", "fetchDriveFiles Failure", err)
                        // A default error text from resources is passed along with the error to
                        // build the message.
                        val msg = err.toUserMessage(appContext, appContext.getString(R.string.b0))
                        _uiState.postValue(FileListState.Error(msg, err))
                    }
            }
        }
    }

    /**
     * On success the parent folder is reloaded so the new folder appears in the list.
     */
    fun createFolder(context: Context, email: String, folderName: String, parentFolderId: String) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            repository.createDriveFolder(context, email, folderName, parentFolderId)
                .onSuccess {
                    loadFiles(context, email, parentFolderId)
                }
                .onFailure { err ->
                    val msg = err.toUserMessage(appContext, appContext.getString(R.string.T))
                    _uiState.postValue(FileListState.Error(msg, err))
                }
        }
    }

    /**
     * Follows the same refresh-or-error pattern as createFolder, with its own default error text.
     */
    fun createFile(context: Context, email: String, fileName: String, parentFolderId: String) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            repository.createDriveFile(context, email, fileName, parentFolderId)
                .onSuccess {
                    loadFiles(context, email, parentFolderId)
                }
                .onFailure { err ->
                    val msg = err.toUserMessage(appContext, appContext.getString(R.string.S))
                    _uiState.postValue(FileListState.Error(msg, err))
                }
        }
    }

    /**
     * Reloads the folder that was being shown, since the deleted item lived there.
     */
    fun deleteFile(context: Context, email: String, fileId: String, currentFolderId: String) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDriveFile(context, email, fileId)
                .onSuccess {
                    loadFiles(context, email, currentFolderId)
                }
                .onFailure { err ->
                    val msg = err.toUserMessage(appContext, appContext.getString(R.string.U))
                    _uiState.postValue(FileListState.Error(msg, err))
                }
        }
    }

    /**
     * Deletes one at a time and stops at the first failure. For example, with ids [a, b, c] and b
     * failing, a stays deleted, c is never tried, and the Error replaces the listing without a
     * refresh.
     */
    fun deleteFiles(context: Context, email: String, fileIds: List<String>, currentFolderId: String) {
        if (fileIds.isEmpty()) return
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            var firstError: Throwable? = null
            for (fileId in fileIds) {
                repository.deleteDriveFile(appContext, email, fileId)
                    .onFailure { err ->
                        if (firstError == null) {
                            firstError = err
                        }
                    }
                if (firstError != null) break
            }

            if (firstError == null) {
                loadFiles(appContext, email, currentFolderId)
            } else {
                // firstError is a local var captured by a lambda, so the compiler cannot
                // smart-cast it and a non-null assertion is needed.
                val err = firstError!!
                val msg = err.toUserMessage(appContext, appContext.getString(R.string.V))
                _uiState.postValue(FileListState.Error(msg, err))
            }
        }
    }

    /**
     * Works like createFolder but reloads currentFolderId after the rename succeeds.
     */
    fun renameFile(context: Context, email: String, fileId: String, newName: String, currentFolderId: String) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            repository.renameDriveFile(context, email, fileId, newName)
                .onSuccess {
                    loadFiles(context, email, currentFolderId)
                }
                .onFailure { err ->
                    val msg = err.toUserMessage(appContext, appContext.getString(R.string.Z))
                    _uiState.postValue(FileListState.Error(msg, err))
                }
        }
    }

    /**
     * Remembers the account so a later load or paste under a different email drops this selection.
     * A null file empties the clipboard.
     */
    fun setClipboardFile(file: CloudFile?, isCut: Boolean, email: String?) {
        accountEmail = email
        _clipboardFiles.value = if (file != null) listOf(file) else emptyList()
        _isCutMode.value = isCut
    }

    fun setClipboardFiles(files: List<CloudFile>, isCut: Boolean, email: String?) {
        accountEmail = email
        _clipboardFiles.value = files
        _isCutMode.value = isCut
    }

    /**
     * If the clipboard belongs to another account, it is cleared and the paste is abandoned
     * without posting anything.
     */
    fun pasteFiles(context: Context, email: String, files: List<CloudFile>, isCut: Boolean, destFolderId: String) {
        if (files.isEmpty()) return
        if (accountEmail != null && accountEmail != email) {
            resetState()
            return
        }

        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            var firstError: Throwable? = null

            for (file in files) {
                // Skips pasting a folder into itself.
                if (file.id == destFolderId) continue
                // A copy call is told whether the item is a Drive folder and is given its name.
                val isFolder = file.mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true)
                val result = if (isCut) {
                    repository.moveDriveFile(appContext, email, file.id, destFolderId)
                } else {
                    repository.copyDriveFile(appContext, email, file.id, destFolderId, isFolder, file.name)
                }
                result.onFailure { error ->
                    if (firstError == null) {
                        firstError = error
                    }
                }
                if (firstError != null) {
                    break
                }
            }

            // A successful paste clears the clipboard in both copy and cut mode, then lists the
            // destination. On failure the clipboard is kept, so the user can try again.
            if (firstError == null) {
                resetState()
                loadFiles(appContext, email, destFolderId)
            } else {
                val err = firstError!!
                val msg = err.toUserMessage(appContext, appContext.getString(R.string.X))
                _uiState.postValue(FileListState.Error(msg, err))
            }
        }
    }

    /**
     * A new batch is ignored while one is running rather than queued. Unlike delete and paste, one
     * failed file does not stop the rest.
     */
    fun uploadFiles(context: Context, email: String, uris: List<Uri>, parentFolderId: String) {
        if (uris.isEmpty()) return
        if (uploadJob?.isActive == true) return

        val appContext = context.applicationContext
        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            var successCount = 0
            var failedCount = 0
            var firstError: Throwable? = null
            try {
                try {
                    uris.forEachIndexed { index, uri ->
                        val displayName = resolveDisplayName(appContext, uri)
                        // Each file first reports 0 percent with a 1-based index; with three uris
                        // the second shows currentIndex 2 of totalCount 3.
                        _uploadProgress.postValue(
                            TransferState.InProgress(
                                fileName = displayName,
                                currentIndex = index + 1,
                                totalCount = uris.size,
                                progress = 0
                            )
                        )
                        val result = repository.uploadFileToDrive(
                            context = appContext,
                            accountName = email,
                            uri = uri,
                            parentId = parentFolderId,
                            onProgress = { percent ->
                                _uploadProgress.postValue(
                                    TransferState.InProgress(
                                        fileName = displayName,
                                        currentIndex = index + 1,
                                        totalCount = uris.size,
                                        progress = percent
                                    )
                                )
                            }
                        )
                        result.onSuccess {
                            successCount++
                        }.onFailure {
                            failedCount++
                            if (firstError == null) {
                                firstError = it
                            }
                        }
                    }

                    // Only the first failure's message is shown, while failedCount still counts
                    // every failure.
                    val errorMsg = firstError?.toUserMessage(appContext, appContext.getString(R.string.c0))
                    _uploadProgress.postValue(
                        TransferState.Finished(
                            successCount = successCount,
                            failedCount = failedCount,
                            cancelled = false,
                            errorMessage = errorMsg
                        )
                    )
                } catch (ce: CancellationException) {
                    // The counts reached so far are posted with cancelled set, so the UI can
                    // report partial results.
                    _uploadProgress.postValue(
                        TransferState.Finished(
                            successCount = successCount,
                            failedCount = failedCount,
                            cancelled = true,
                            errorMessage = null
                        )
                    )
                    // Rethrown so the coroutine still completes as cancelled.
                    throw ce
                }
            } finally {
                // Refresh the listing whenever at least one file made it, even if the batch was interrupted
                if (successCount > 0) {
                    loadFiles(appContext, email, parentFolderId)
                }
            }
        }
    }

    /**
     * Dropping the reference lets a new upload start at once. The cancelled summary is posted by
     * the job itself.
     */
    fun cancelUpload() {
        uploadJob?.cancel()
        uploadJob = null
    }

    /**
     * Clears any finished or in-progress transfer display; uses value, so it must run on the main
     * thread.
     */
    fun clearError() {
        _uploadProgress.value = null
    }

    /**
     * Asks the content provider for DISPLAY_NAME and ignores any exception it throws. If that
     * gives nothing usable, it takes the text after the last slash of the last path segment, so
     * "docs/report.pdf" gives "report.pdf", and otherwise a resource string.
     */
    fun resolveDisplayName(context: Context, uri: Uri): String {
        val queriedName = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst() && idx >= 0 && !cursor.isNull(idx)) cursor.getString(idx) else null
            }
        }.getOrNull()
        if (!queriedName.isNullOrBlank()) return queriedName
        val lastSegment = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
        return lastSegment ?: context.getString(R.string.O1)
    }

    /**
     * Uses postValue so it can be called from the IO coroutine in pasteFiles as well as from the
     * main thread.
     */
    fun resetState() {
        accountEmail = null
        _clipboardFiles.postValue(emptyList())
        _isCutMode.postValue(false)
    }
}
