/*
 * Drives the document dashboard screen. It lists the app storage folder's files as UI states,
 * prepares camera captures and gallery picks as temporary image files, builds confirm dialogs, and
 * deletes and shares documents. File lists arrive as flows that are mapped to DocsUiState on the
 * IO dispatcher and written into LiveData through the two inner collectors. The fragment reacts to
 * the commands and routes posted through the base class. Loading and copying run in
 * viewModelScope, while sharing runs in a MainScope owned by this class and cancelled in
 * onCleared.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.TransactionTooLargeException
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.DocsUiState
import com.torvefen.docskanner.utils.onError
import com.torvefen.docskanner.utils.onSuccess
import commands.StatusCommand
import compression.CompressionCallback
import dialogs.DialogBody
import dialogs.DialogConfig
import files.ShareableUriFactory
import files.TemporaryImageFileFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import com.torvefen.docskanner.data.CopyFileUseCase
import com.torvefen.docskanner.data.ObserveAppStorageFolderFilesUseCase
import providers.DispatcherProvider
import providers.StringProvider
import uistate.DocsUiStateFactory
import verifiers.CameraPresenceVerifier
import app.context.PermissionVerifier
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class DashboardViewModel(
    private val observeAppStorageFolderFilesUseCase: ObserveAppStorageFolderFilesUseCase,
    private val copyFileUseCase: CopyFileUseCase,
    private val docsUiStateFactory: DocsUiStateFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val stringProvider: StringProvider,
    private val cameraPresenceVerifier: CameraPresenceVerifier,
    val permissionVerifier: PermissionVerifier,
    private val temporaryImageFileFactory: TemporaryImageFileFactory,
    private val shareableUriFactory: ShareableUriFactory,

    ) : BaseViewModel(), CoroutineScope, CompressionCallback {

    /**
     * Holds the file created by the latest camera launch. It is assigned before the open-URI
     * command is posted, so it is already set when that command is handled.
     */
    var tempFile: File? = null

    /**
     * Backs this class's CoroutineScope implementation, so a bare launch, as in sharePathIntent,
     * runs here on the main dispatcher rather than in viewModelScope.
     */
    private val coroutineScope = MainScope()

    /**
     * Loading indicator for the UI. Only the gallery copy flow switches it on and off.
     */
    private val _loadingLiveData = MutableLiveData(false)

    /**
     * Written by both collectors: loadData feeds only this one, while loadHistoryData feeds this
     * one and the UI-state LiveData.
     */
    private val _docsLiveData = MutableLiveData<DocsUiState>(DocsUiState.Idle)

    /**
     * Written only by UiStateCollector, that is, only by loadHistoryData.
     */
    private val _uiStateLiveData = MutableLiveData<DocsUiState>(DocsUiState.Idle)
    val uiStateLiveData: LiveData<DocsUiState> get() = _uiStateLiveData
    val docsLiveData: LiveData<DocsUiState> get() = _docsLiveData
    val loadingLiveData: LiveData<Boolean> get() = _loadingLiveData

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override fun onCleared() {
        super.onCleared()
        // Stops any share job still running in the owned MainScope. viewModelScope is cleared by
        // the framework.
        coroutineScope.cancel()
    }

    /**
     * Guard for loadData, separate from the visible loading LiveData. It is set in onStart and
     * cleared in onCompletion, which runs on success, error or cancellation.
     */
    private var isLoading = false

    /**
     * Creates a temporary image file, turns it into a shareable URI and asks the fragment to open
     * that URI.
     */
    private fun launchCameraIntent() {
        val tempFile = temporaryImageFileFactory.create()
        val temporaryUri = shareableUriFactory.create(tempFile)
        this.tempFile = tempFile
        postCommand(FragmentAction.OpenUri(temporaryUri))
    }

    /**
     * Creates one temporary destination file per source URI, in the same order. The route then
     * carries the destination paths. For example, three picked images give three temp files and a
     * route with three paths. An empty pick still runs the copy request, with two empty lists.
     */
    private suspend fun copyGalleryImage(sourceUris: ArrayList<Uri>) {
        val destUris = arrayListOf<Uri>()
        val arrayList = arrayListOf<String>()

        sourceUris.forEach {
            val destFile = temporaryImageFileFactory.create()
            destUris.add(Uri.fromFile(destFile))
            arrayList.add(destFile.path)
        }

        val request = CopyFileUseCase.CopyRequest(from = sourceUris, to = destUris)
        // The flow is cold, so the terminal collect() is what starts the copy. Both outcomes hide
        // the loading indicator before posting.
        copyFileUseCase.observe(request)
            .onStart { showLoading() }
            .onSuccess {
                hideLoading()
                postRoute(CalculatorBinding.ItemClickListener(arrayList))
            }
            .onError {
                hideLoading()
                postCommand(StatusCommand.Message(stringProvider.getString(R.string.m)))
            }
            .collect()
    }

    private fun postImagesEvent(list: ArrayList<String>) {
        postRoute(CalculatorBinding.ItemClickListener(list))
    }

    /**
     * A zero delay still queues the route on the main looper, so it runs after the current
     * main-thread message finishes rather than immediately.
     */
    fun postImagesDelayed(list: ArrayList<String>) {
        Handler(Looper.getMainLooper()).postDelayed(
            { postImagesEvent(list) },
            0
        )
    }

    /**
     * Without the camera permission this only posts Dismiss and does not request the permission.
     */
    fun onCameraClicked() {
        if (permissionVerifier.isGranted(Manifest.permission.CAMERA)) {
            launchCameraIntent()
        } else {
            postCommand(FragmentAction.Dismiss)
        }
    }

    override fun onCompressionStarted() {
        postCommand(StatusCommand.Message("compression started"))
    }

    /**
     * Confirm sends the user to this app's system settings page through the given launcher.
     * Dismiss does nothing.
     */
    fun showCameraPermissionDialog(
        packageName: String,
        cameraPermissionLauncher: ActivityResultLauncher<Intent>
    ) {
        val config = DialogConfig(
            body = DialogBody.Text(stringProvider.getString(R.string.l)),
            dismissButtonTitle = stringProvider.getString(R.string.c),
            confirmButtonTitle = stringProvider.getString(R.string.b),
            onDismiss = { noOp() },
            onConfirm = { openAppSettings(packageName = packageName, launcher = cameraPermissionLauncher) }
        )
        postCommand(FragmentAction.ApplyConfig(config))
    }

    private fun noOp() {/*no-op*/
    }

    /**
     * The package scheme URI selects this app's details screen. Launching through the caller's
     * launcher returns the result to that caller's callback.
     */
    private fun openAppSettings(packageName: String, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        intent.setData(uri)
        launcher.launch(intent)
    }

    /**
     * Used as the delete dialog's dismiss action. It posts OpenDocument for the same model instead
     * of deleting.
     */
    private fun requestDocumentDeletion(model: DocModel) {
        postCommand(FragmentAction.OpenDocument(model))
    }

    private fun confirmDocumentDeletion(model: DocModel) {
        deleteDocument(model)
    }

    /**
     * Deletes on the calling thread. The list is reloaded only when File.delete reports success,
     * and a failed delete produces no message.
     */
    private fun deleteDocument(model: DocModel) {
        val path = model.path
        val file = File(path)

        val wasDeletingSuccessful = file.delete()

        if (wasDeletingSuccessful) {
            loadData()
        }
    }

    private fun hideLoading() {
        _loadingLiveData.value = false
    }

    private fun showLoading() {
        _loadingLiveData.value = true
    }

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Calls made while a load's flow is being collected are ignored, so repeated taps do not stack
     * collections.
     */
    fun loadData() {
        if (isLoading) {
            return
        }

        viewModelScope.launch { loadDataInternal() }
    }

    /**
     * flowOn applies only upstream, so the file observation and mapping run on IO while onStart,
     * onError and the collector run in viewModelScope on main, where setting LiveData values is
     * allowed.
     */
    private suspend fun loadDataInternal() {
        observeAppStorageFolderFilesUseCase.observe(Unit)
            .map(docsUiStateFactory::toUiState)
            .flowOn(dispatcherProvider.io())
            .onStart {
                setLoading(true)

                // The loading state is emitted before any mapped file state, so the UI sees it
                // first.
                emit(docsUiStateFactory.loadingState())
            }
            .onCompletion { setLoading(false) }
            .onError {
                postCommand(StatusCommand.Progress(stringProvider.getString(R.string.q)))

                // The error state is emitted in place of further file states.
                emit(docsUiStateFactory.errorState())
            }
            .collect(LiveDataUpdater(_docsLiveData))
    }

    /**
     * Follows the same pipeline as loadDataInternal over the merged observation but leaves the
     * isLoading guard untouched. Each state goes to both LiveData fields.
     */
    private suspend fun loadDataMerged() {
        observeAppStorageFolderFilesUseCase.observeMerged(Unit)
            .map(docsUiStateFactory::toUiState)
            .flowOn(dispatcherProvider.io())
            .onStart {
                emit(docsUiStateFactory.loadingState())
            }
            .onCompletion { }
            .onError {
                postCommand(StatusCommand.Progress(stringProvider.getString(R.string.q)))

                emit(docsUiStateFactory.errorState())
            }
            .collect(UiStateCollector())
    }

    /**
     * Has no guard, so every call starts another collection.
     */
    fun loadHistoryData() {

        viewModelScope.launch { loadDataMerged() }
    }

    fun onGalleryImagePicked(uriList: ArrayList<Uri>) {
        viewModelScope.launch { copyGalleryImage(uriList) }
    }

    fun showIdleState() {
        postCommand(FragmentAction.Refresh)
    }

    /**
     * Routes the file at the model's path. The compress handlers below lead here too.
     */
    fun openDocument(model: DocModel) {
        val file = File(model.path)
        postRoute(CalculatorBinding.OpenFile(file))
    }

    /**
     * Confirm deletes the file and reloads the list. Dismiss posts OpenDocument for the model.
     */
    fun showDeleteDialog(
        context: Context,
        model: DocModel
    ) {
        val config = DialogConfig(
            body = DialogBody.Text(context.getString(com.rajat.pdfviewer.R.string.a)),
            confirmButtonTitle = context.getString(R.string.g),
            dismissButtonTitle = context.getString(com.example.resources.R.string.k0),
            onDismiss = { requestDocumentDeletion(model) },
            onConfirm = { confirmDocumentDeletion(model) }
        )

        postCommand(FragmentAction.ApplyConfig(config))
    }

    fun showDocumentOptions(model: DocModel) {
        postCommand(FragmentAction.ShowDocument(model))
    }

    fun showDocumentLocation(model: DocModel) {
        postCommand(FragmentAction.OpenPath(model.path))
    }

    fun onCameraPermissionGranted() {
        launchCameraIntent()
    }

    override fun onCompressionFinished(compressedPath: String?, compressedUri: Boolean?) {
        postCommand(StatusCommand.Message("compression successful"))
    }

    fun shareDocument(model: DocModel, context: Context) {
        sharePathIntent(model.path, context)
    }

    /**
     * Each pair of click handlers maps to the same action.
     */
    fun onDocClicked(model: DocModel) = showDocumentOptions(model)

    fun onDeleteClick(context: Context, model: DocModel) = showDeleteDialog(context, model)

    fun onDeleteClicked(context: Context, model: DocModel) = showDeleteDialog(context, model)

    fun onCompressClick(model: DocModel) = openDocument(model)

    fun onCompressClicked(model: DocModel) = openDocument(model)

    fun onEditScreen(model: DocModel) = showDocumentLocation(model)

    fun onEditClicked(model: DocModel) = showDocumentLocation(model)

    fun onShareClicked(model: DocModel, context: Context) = shareDocument(model, context)

    /**
     * Starts in the owned MainScope, then moves the sharing work to the IO dispatcher.
     */
    private fun sharePathIntent(path: String, context: Context?) {
        launch {
            withContext(Dispatchers.IO) {
                shareFile(path, context)
            }
        }
    }

    /**
     * A null context returns without any feedback. The FileProvider authority comes from a string
     * resource and must match a provider the app declares.
     */
    private suspend fun shareFile(path: String, context: Context?) {
        if (context == null) return

        val uri = FileProvider.getUriForFile(
            context,
            context.getString(com.example.resources.R.string.d),
            File(path)
        )
        // Shares as PDF and grants the receiving app read access to the content URI.
        val intent = Intent(Intent.ACTION_SEND)
        intent.apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/pdf"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            // resolveActivity returns the matching component or null, so null means no installed
            // app can receive this intent.
            val resInfoList = intent.resolveActivity(context.packageManager)
            if (resInfoList != null) {
                // Wrapping the intent in a chooser lets the user pick the target app each time.
                context.startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                // Toasts must be shown on the main thread, so each one switches back from IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        /* context = */ context,
                        /* text = */ "No Valid App found",
                        /* duration = */ Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: RuntimeException) {
            // Binder wraps an oversized transaction in a RuntimeException whose cause is
            // TransactionTooLargeException, so the cause is checked to give a specific message.
            if (e.cause is TransactionTooLargeException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        /* context = */ context,
                        /* text = */ "you can't share this much content at once",
                        /* duration = */ Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        /* context = */ context,
                        /* text = */ "An error occured $e",
                        /* duration = */ Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Writes each emitted state straight into the given LiveData. It relies on being collected on
     * the main thread.
     */
    private inner class LiveDataUpdater(
        private val liveData: MutableLiveData<DocsUiState>
    ) : FlowCollector<DocsUiState> {

        override suspend fun emit(value: DocsUiState) {
            updateLiveData(value)
        }

        private fun updateLiveData(value: DocsUiState) {
            liveData.value = value
        }
    }

    // Pushes each state to both the UI-state and the docs live data.
    private inner class UiStateCollector : FlowCollector<DocsUiState> {

        /**
         * Only loadDataMerged collects with this, so a merged load overwrites whatever loadData
         * last put in the docs LiveData.
         */
        override suspend fun emit(value: DocsUiState) {
            updateBothLiveData(value)
        }

        private fun updateBothLiveData(value: DocsUiState) {
            _uiStateLiveData.value = value
            _docsLiveData.value = value
        }
    }
}
