/*
 * Hosts the document dashboard, sending user actions to a view model and turning its commands and
 * routes into pickers, a camera scanner, a PDF viewer and navigation. The view model's LiveData
 * drives the list and the toolbar spinner, and view clicks go back to view model callbacks. Picked
 * PDFs go through onPdfPickResult, then a cache copy or a MediaStore path, then handlePickedFile,
 * an encryption check and navigation. The isEditMode and isCompressMode flags are shared state:
 * handlePickedFile, openDocSafely and several click handlers branch on them. The mode setters and
 * resetToHome keep the flags and the header views in step.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import app.core.AnalyticsLogger
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dashboard.inject.DashboardBaseFragment
import views.ViewClickHelper.setOnClick
import com.example.resources.AdShowGate
import com.example.resources.EventTracker
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.goToTextRecApp
import com.itextpdf.text.pdf.PdfReader
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.torvefen.docskanner.CameraDocScanner
import com.torvefen.docskanner.R
import com.torvefen.docskanner.databinding.FragmentDashboardBinding
import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.DocsUiState
import com.zenlalin.core_pulgin.core.utils.AppUtils
import commands.Command
import commands.Route
import com.torvefen.docskanner.ui.dashboard.DashboardPresenter
import dialogs.DialogBody
import dialogs.DialogConfig
import extensions.hide
import extensions.show
import logging.AppLogger
import viewbinding.viewBinding
import extensions.gone as makeGone
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched with a bare launch use the private MainScope through coroutineContext, so
 * they start on the main thread and are cancelled in onDestroy. Work started with lifecycleScope
 * follows the fragment lifecycle instead.
 */
class DashboardFragment :
    DashboardBaseFragment<FragmentDashboardBinding, DashboardViewModel>(
        R.layout.fragment_docs_dashboard
    ),
    CoroutineScope {

    /**
     * Only enterCompressMode, setEditMode and resetToHome write these flags. After either mode
     * setter exactly one flag is true, and both are false at first and after resetToHome.
     */
    var isCompressMode = false
        private set
    var isEditMode = false
        private set
    lateinit var presenter: DashboardPresenter
    /**
     * Cancelled in onDestroy, which stops any cache copy or recycle-bin move still running in it.
     */
    private val scope = MainScope()
    /**
     * Implicit intent action for onTrashClick, so the target activity is found by this action
     * string and not by class.
     */
    private val trashActivityAction = "ZX_TrashActivity"
    override val viewBinding by viewBinding(FragmentDashboardBinding::bind)
    /**
     * Dismissed, if set, before the image picker or the camera flow starts. showDialog uses its
     * own local dialog and does not write this field.
     */
    private var dialog: AlertDialog? = null

    override val viewModel: DashboardViewModel by viewModels()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // Result launchers (fragment-scoped)
    private val pdfViewerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onTrashActivityResult(it)
    }

    private val pdfPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPdfPickResult(result)
        }

    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }

    /**
     * Passed to the view model with the package name when the camera permission is denied. Its
     * callback ignores the result code and reads the current camera grant again through the view
     * model's permission verifier.
     */
    val permissionSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCameraPermissionResult(it)
        }

    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImagePickResult(result)
        }

    // ---------- UI init ----------
    override fun bindViewModel() {
        super.bindViewModel()
        // Both observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again by the next bindViewModel call.
        observeToolbarLoading(viewModel)
        observeDocs(viewModel)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        initDocsView()
        // runCatching discards any exception thrown while wiring the buttons. A failure partway
        // leaves the later click listeners unset but does not stop view creation.
        runCatching {
            initScanButton()
        }
    }

    override fun onPostInit() {
        super.onPostInit()
        // This is the first document load. onTrashActivityResult and moveToRecycleBin trigger
        // later reloads.
        viewModel.loadData()
    }

    override fun onDestroy() {
        // Cancelling before super stops pending getPathFromUri and moveToRecycleBin coroutines, so
        // their main-thread continuations never touch a destroyed fragment.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCommand(command: Command) {
        super.onCommand(command)
        // Handling is chosen by command type as written here: OpenDocument moves the item to the
        // recycle bin, Dismiss requests the camera permission, Refresh opens the image picker and
        // OpenUri starts the camera scanner.
        when (command) {
            is FragmentAction.ApplyConfig -> showDialog(command.config)
            is FragmentAction.OpenDocument -> moveToRecycleBin(command.item)
            is FragmentAction.ShowDocument -> openDocSafely(command.docModel)
            is FragmentAction.Dismiss -> requestCameraPermission()
            is FragmentAction.OpenUri -> openCameraScanner(command.destinationUri)
            is FragmentAction.Refresh -> openImagePicker()
            is FragmentAction.OpenPath -> navigateToPdfViewer(command.path)
        }
    }

    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is DashboardRoute.MergeFiles -> navigateToMergeList(route.uriList)
            is DashboardRoute.OpenPdf -> {
                // routeAllowed runs on the IO dispatcher. A true result opens the viewer with the
                // route's File and false shows the lock toast. Because this uses lifecycleScope,
                // the step is dropped if the fragment is destroyed during the check.
                lifecycleScope.launch {
                    val checkLocked = withContext(Dispatchers.IO) {
                        checkLocked(route)
                    }
                    if (checkLocked) {
                        val action = DashboardFragmentDirections.toPdfViewer(route.file)
                        findNavController().navigate(action)
                    } else {
                        Toast.makeText(context, "PDF is locked", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Wrapper around routeAllowed that the OpenPdf route calls off the main thread. Its return
     * value means "may open", so true is the case that navigates.
     */
    private fun checkLocked(route: DashboardRoute.OpenPdf): Boolean {
        return routeAllowed(route)
    }

    // ---------- Save/Restore ----------
    override fun onSaveInstanceState(outState: Bundle) {
        // The camera temp file path is saved because onScanResult returns early when tempFile is
        // null. Without this, a capture that returns after the fragment is recreated would be
        // dropped.
        val tempFile = viewModel.tempFile
        outState.putString(
            "CAMERA_FILE_PATH",
            tempFile?.path
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val f = savedInstanceState?.getString("CAMERA_FILE_PATH")
        // TextUtils.isEmpty is true for null as well, so the !! only runs on a non-empty string. A
        // missing or empty entry leaves the view model's tempFile as it was.
        if (!TextUtils.isEmpty(f)) {
            viewModel.tempFile = File(f!!)
        }
    }

    // ---------- ViewModel wiring ----------
    fun observeToolbarLoading(model: DashboardViewModel) {
        model.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            updateToolbarProgress(isLoading)
        }
    }

    private fun observeDocs(model: DashboardViewModel) {
        model.docsLiveData.observe(viewLifecycleOwner) { uiState ->
            setUiState(uiState)
            // Every docs emission sets the home screen name. View type 2 is set only outside edit
            // or compress mode, where the mode setters use type 1.
            viewBinding.docsView.setViewType(if (isEditMode || isCompressMode) 1 else 2)
            viewBinding.docsView.setScreenName("home_screen")
        }
    }

    /**
     * Single entry point for pushing state into docsView, used by the observer and by the mode
     * setters to redraw the current list.
     */
    private fun setUiState(uiState: DocsUiState) {
        viewBinding.docsView.setUiState(uiState)
    }

    // ---------- Launcher callbacks ----------
    private fun onPdfPickResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        val uri = data?.data ?: return
        val ctx = context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getPathFromUri(uri, ctx) { path ->
                onTempFilePicked(path)
            }
        } else {
            val path = getDataColumnPath(ctx, uri, null, null)
            if (!TextUtils.isEmpty(path)) handlePickedFile(path!!)
        }
    }

    /**
     * An empty path or a missing file shows the not-exist toast. The posts use a zero delay, which
     * still queues the work behind the current main-thread message instead of running it inside
     * the copy callback.
     */
    private fun onTempFilePicked(path: String) {
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            Handler(Looper.getMainLooper()).postDelayed(
                { showFileNotExistToast() },
                0
            )
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(
            { handlePickedFile(path) },
            0
        )
    }

    private fun onImagePickResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        AnalyticsLogger.logEvent(context, "home_screen","select_image","result_received")
        // Multiple selection arrives in clipData and a single pick in data. clipData wins when
        // both are set: picking three images gives itemCount 3 and a list of three URIs. If
        // neither is set, nothing is forwarded.
        val clip: ClipData? = data.clipData
        val single: Uri? = data.data
        when {
            clip != null -> {
                val uris = ArrayList<Uri>().apply {
                    for (i in 0 until clip.itemCount) add(clip.getItemAt(i).uri)
                }
                viewModel.onGalleryImagePicked(uris)
            }
            single != null -> {
                viewModel.onGalleryImagePicked(arrayListOf(single))
            }
        }
    }

    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A capture only counts when the view model still holds the camera temp file, which
        // onViewStateRestored brings back after recreation.
        if (viewModel.tempFile == null) return
        val data: Intent? = result.data
        val uris = data?.getStringArrayListExtra("captured_pics_scandoc")
        AnalyticsLogger.logEvent(context, "home_screen","scan_button","result_received")
        // When RemoteConfigUtils.isDisabled is false, the captured paths are posted at once. When
        // it is true, they are posted from the AdShowGate.showAdIfEligible callback. A null path
        // list posts nothing, although the analytics event was already logged.
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                uris ?: return
                viewModel.postImagesDelayed(uris)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                uris ?: return@showAdIfEligible
                viewModel.postImagesDelayed(uris)
            }
        }
    }

    private fun onCameraPermissionResult(result: ActivityResult) {
        // The decision uses the live permission state, not the result code, because this callback
        // follows the settings screen launched through permissionSettingsLauncher.
        if (viewModel.permissionVerifier.isGranted(Manifest.permission.CAMERA)) {
            AnalyticsLogger.logEvent(context, "camera_permission_dialog","result","allow")
            viewModel.onCameraPermissionGranted()
        } else {
            AnalyticsLogger.logEvent(context, "camera_permission_dialog","result","denied")
            Toast.makeText(context, "permission required", Toast.LENGTH_LONG).show()
        }
    }

    private fun onTrashActivityResult(it: ActivityResult) {
        viewModel.loadData()
    }

    // ---------- UI helpers ----------
    private fun initDocsView() {
        // List events go straight to view model method references. The fragment only handles what
        // comes back as commands and routes.
        viewBinding.docsView.setOnDocClickListener(viewModel::onDocClicked)
        viewBinding.docsView.setDeleteListener(viewModel::onDeleteClicked)
        viewBinding.docsView.setCompressListener(viewModel::onCompressClicked)
        viewBinding.docsView.setEditListener(viewModel::onEditClicked)
        viewBinding.docsView.setShareFileListener(viewModel::onShareClicked)
        viewBinding.docsView.setOnEmptyState(showFileChooserListener())
    }

    /**
     * The empty-state callback drives the "recent" header: true hides it and false shows it,
     * through setRecentTextVisibility.
     */
    private fun showFileChooserListener(): (visible: Boolean) -> Unit {
        return { visible ->
            setRecentTextVisibility(visible)
        }
    }
    private fun updateToolbarProgress(show: Boolean) {
        viewBinding.toolbarPb.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A new dialog is inflated on every call. Body text is set only for DialogBody.Text, so other
     * body types keep the layout's own text. Each button runs its callback, if any, before
     * dismissing the dialog, so the callback can still use the dialog's context.
     */
    private fun showDialog(config: DialogConfig) {
        val ctx = context ?: return
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.docs_confirm_dialog, null)
        val dialog = AlertDialog.Builder(ctx, ResourcesR.style.b).create()
        dialog.setView(dialogView)
        val body = config.body
        if (body is DialogBody.Text) {
            dialogView.findViewById<TextView>(R.id.u0)?.text =
                body.text
        }
        dialogView.findViewById<TextView>(R.id.H1)?.text =
            config.positiveText
        dialogView.findViewById<TextView>(R.id.l1)?.text =
            config.negativeText
        dialogView.findViewById<TextView>(R.id.H1)
            .setOnClickListener { v -> onDialogPositiveClick(config, dialog, v) }
        dialogView.findViewById<TextView>(R.id.l1)
            .setOnClickListener { v -> onDialogNegativeClick(config, dialog, v) }
        dialog.show()
    }

    private fun onDialogPositiveClick(
        config: DialogConfig,
        dialog: AlertDialog,
        v: View?
    ) {
        config.positiveCallback?.invoke()
        dialog.dismiss()
    }

    private fun onDialogNegativeClick(
        config: DialogConfig,
        dialog: AlertDialog,
        v: View?
    ) {
        config.negativeCallback?.invoke()
        dialog.dismiss()
    }

    private fun moveToRecycleBin(docFile: DocModel) {
        var trashPath = ""
        // The move runs on the IO dispatcher in the fragment's MainScope. The holder passed to
        // moveDocToRecycleBin is read back afterwards. A null element becomes an empty string, and
        // the list is reloaded only for a non-empty trash path.
        launch {
            trashPath = withContext(Dispatchers.IO) {
                kotlin.jvm.internal.Ref.ObjectRef<String?>().also { moveDocToRecycleBin(docFile, it, this@DashboardFragment) }.element.orEmpty()
            }
            if (trashPath.isNotEmpty()) viewModel.loadData()
        }
    }

    // ---------- Launchers ----------
    fun openImagePicker() {
        // Opens the content picker for images with multiple selection allowed. If no activity
        // handles the intent, the exception is caught and nothing happens.
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            imagePickerLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Single PDF pick with no catch, so ActivityNotFoundException reaches the caller. The result
     * goes to onPdfPickResult.
     */
    fun openPdfPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        pdfPickerLauncher.launch(intent)
    }

    /**
     * Starts the in-app CameraDocScanner by explicit class. The destinationUri parameter does not
     * reach the intent. A missing activity shows a toast and logs the error.
     */
    fun openCameraScanner(destinationUri: Uri?) {
        try {
            val intent = Intent(context, CameraDocScanner::class.java)
            cameraLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Camera App not found in device", Toast.LENGTH_LONG)
                .show()
            AppLogger.get().logError(e)
        }
    }

    fun requestCameraPermission() {
        // Dexter checks the camera permission and asks for it if needed. A grant goes to the view
        // model. A denial hands the package name and the settings launcher to the view model, and
        // the rationale case goes straight on to the system prompt.
        Dexter.withContext(requireContext())
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    viewModel.onCameraPermissionGranted()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    val ctx = context ?: return
                    viewModel.showCameraPermissionDialog(
                        ctx.packageName,
                        permissionSettingsLauncher
                    )
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    // ---------- File utils (copy to cache, extract name, copy uri) ----------
    fun getDataColumnPath(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Queries only the DATA column and returns the first row's value. A null cursor, an empty
        // result or any exception, such as a missing column, gives null. The cursor is closed in
        // finally on every path.
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * The file name comes from the URI plus ".pdf" and is placed in the external cache directory.
     * An existing file with the same name is overwritten. The returned path does not prove the
     * copy worked, because copyUriToFile swallows IOException. onTempFilePicked checks that the
     * file exists.
     */
    fun copyUriToCache(contentUri: Uri?, context: Context): String? {
        val fileName = getFileNameFromUri(contentUri)
        if (!TextUtils.isEmpty(fileName)) {
            val cacheDir = File(context.externalCacheDir.toString())
            val file = File(context.externalCacheDir.toString() + File.separator + fileName)
            // Names that resolve outside the cache directory, for example through "..", are
            // rejected before any bytes are written.
            if (!isInsideDir(file, cacheDir)) return null
            copyUriToFile(context, contentUri, file)
            return file.absolutePath
        }
        return null
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The trailing
     * separator stops a sibling prefix from matching: with dir "/cache", "/cache2/a.pdf" fails
     * because it does not start with "/cache/". Any IOException counts as outside.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            val dirPath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
            file.canonicalPath.startsWith(dirPath)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * A null uri gives null. Otherwise the result always ends in ".pdf", whatever the source type.
     */
    fun getFileNameFromUri(uri: Uri?): String? {
        if (uri == null) return null
        var tempFileName: String? = null
        // The text up to and including the last '/' of the URI path is dropped. Path
        // "/document/42" gives "42", then "42.pdf", so the cache file lands directly in the cache
        // directory.
        val slashIndex = uri.path!!.lastIndexOf('/')
        if (slashIndex != -1) {
            tempFileName = uri.path!!.substring(slashIndex + 1)
        }
        tempFileName += ".pdf"
        return tempFileName
    }

    fun copyUriToFile(context: Context, srcUri: Uri?, dstFile: File?) {
        try {
            // A null stream from the resolver returns before the destination file is created. A !!
            // on a null srcUri throws NullPointerException, which the IOException catch does not
            // handle.
            val inStream = context.contentResolver.openInputStream(srcUri!!) ?: return
            inStream.use {
                val outStream: OutputStream = FileOutputStream(dstFile)
                outStream.use {
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the bytesRead bytes actually filled, so a short final read of 100 bytes
                    // writes 100, not 8192. use closes both streams even if a write fails.
                    while (inStream.read(buffer).also { bytesRead = it } >= 0) {
                        outStream.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The copy runs on the IO dispatcher inside the fragment's MainScope, and the callback runs
     * back on the main thread. A null context or a null path skips the callback, so the user sees
     * nothing, and cancelling in onDestroy drops a copy still in progress.
     */
    fun getPathFromUri(
        contentUri: Uri?,
        context: Context?,
        callback: ((String) -> Unit)?
    ) {
        launch {
            val ctx = context ?: return@launch
            val path = withContext(Dispatchers.IO) { copyUriToCache(contentUri, ctx) }
            if (path != null) callback?.invoke(path)
        }
    }

    /**
     * Acts only in edit or compress mode, so on the home screen a picked file does nothing. Edit
     * mode navigates with the path string and compress mode with a File. Encrypted files show the
     * R.string.w toast.
     */
    fun handlePickedFile(v: String) {
        lifecycleScope.launch {
            if (isEditMode) {
                val checkPdfEncrypted = withContext(Dispatchers.IO) {
                    checkPdfEncrypted(v)
                }
                if (!checkPdfEncrypted) {
                    navigateToPdfViewer(v)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.w),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (isCompressMode) {
                val checkPdfEncrypted = withContext(Dispatchers.IO) {
                    checkPdfEncrypted(v)
                }
                if (!checkPdfEncrypted) {
                    val action = DashboardFragmentDirections.toPdfViewer(File(v))
                    findNavController().navigate(action)
                } else {
                    Toast.makeText(context, getString(R.string.w), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Called from the IO dispatcher by handlePickedFile, because PdfReader parses the file.
     */
    internal fun checkPdfEncrypted(path: String): Boolean {
        return isPdfEncrypted(path)
    }

    private fun showFileNotExistToast() {
        Toast.makeText(context, "file does not exist", Toast.LENGTH_LONG).show()
    }

    // ---------- Navigation / Click handlers & helpers ----------
    fun openDocSafely(docModel: DocModel) {
        try {
            if (!isEditMode && !isCompressMode) {
                if (activity != null) {
                    if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                        openPdfViewer(File(docModel.path), pdfViewerLauncher)
                    } else {
                        AdShowGate.showAdIfEligible(requireActivity()) {
                            openPdfViewer(File(docModel.path), pdfViewerLauncher)
                        }
                    }
                }
            } else {
                handlePickedFile(docModel.path)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An IOException while opening counts as encrypted, so unreadable or corrupt files are blocked
     * the same way as protected ones. The reader is closed in finally when it was created.
     */
    private fun isPdfEncrypted(filePath: String): Boolean {
        var isEncrypted = false
        var reader: PdfReader? = null
        try {
            reader = PdfReader(filePath)
            isEncrypted = reader.isEncrypted
        } catch (e: IOException) {
            isEncrypted = true
        } finally {
            reader?.close()
        }
        return isEncrypted
    }

    /**
     * Uses the path-string directions, while compress mode and the OpenPdf route use the
     * File-based toPdfViewer.
     */
    private fun navigateToPdfViewer(path: String) {
        val action = DashboardFragmentDirections.toPdfViewerPath(path)
        findNavController().navigate(action)
    }

    fun navigateToMergeList(uriList: ArrayList<String>) {
        // NavController.navigate throws when the current destination has no matching action.
        // runCatching swallows that, so a repeated or late tap does nothing.
        runCatching {
            val array = uriList.toTypedArray()
            val action = DashboardFragmentDirections.toMergeList(array)
            findNavController().navigate(action)
        }
    }

    /**
     * Same explicit intent as openCameraScanner but without the ActivityNotFoundException
     * handling.
     */
    private fun openScanner() {
        val intent = Intent(context, CameraDocScanner::class.java)
        cameraLauncher.launch(intent)
    }

    fun initScanButton() {
        // Premium users never see the premium scan icon. Every other binding below is set either
        // way.
        if (AppUtils.isPremiumUser()) {
            viewBinding.premiumiconScandoc.hide()
        }

        setOnClick(viewBinding.closeBtn, { v: View -> onCloseClick(v) })
        setOnClick(viewBinding.scanBtn, { v: View -> onScanClick(v) })
        setOnClick(viewBinding.premiumiconScandoc, { v: View -> onPremiumIconClick(v) })
        setOnClick(viewBinding.tvSize, { v: View -> onBackClick(v) })
        setOnClick(viewBinding.myfilesDoc, { v: View -> onMyFilesClick(v) })
        setOnClick(viewBinding.addImageScandoc, { v: View -> onAddImageClick(v) })
        setOnClick(viewBinding.openCameraScanDoc, { v: View -> onOpenCameraClick(v) })
        setOnClick(viewBinding.imgtopdfDoc, { v: View -> onImageToPdfClick(v) })
        setOnClick(viewBinding.editDoc, { v: View -> onEditDocClick(v) })
        setOnClick(viewBinding.compressDoc, { v: View -> onCompressClick(v) })
        setOnClick(viewBinding.mergeDoc, { v: View -> onMergeClick(v) })
        setOnClick(viewBinding.protectDoc, { v: View -> onProtectClick(v) })
        setOnClick(viewBinding.splitDoc, { v: View -> onSplitClick(v) })
        setOnClick(viewBinding.trashDoc, { v: View -> onTrashClick(v) })
        // This button uses a plain click listener instead of the setOnClick helper that the others
        // use.
        viewBinding.scanDocBtn.setOnClickListener { v: View? -> onScanDocClick(v) }
    }

    private fun onBackClick(v: View?) {
        activity?.onBackPressed()
    }

    private fun onCloseClick(v: View?) {
        requireActivity().onBackPressed()
    }

    /**
     * In edit or compress mode this button opens the PDF picker. On the home screen it only asks
     * the view model for the idle state.
     */
    private fun onScanClick(v: View?) {
        if (isEditMode || isCompressMode) {
            AnalyticsLogger.logEvent(context, "home_screen","open_pdf","clicked")
            openPdfPicker()
            return
        }
        AnalyticsLogger.logEvent(context, "home_screen","select_image","clicked")
        viewModel.showIdleState()
    }

    private fun onMyFilesClick(v: View?) {
        if (isEditMode || isCompressMode) {
            AnalyticsLogger.logEvent(context, "home_screen","open_pdf","clicked")
            openPdfPicker()
            return
        }
        AnalyticsLogger.logEvent(context, "home_screen","img_me","clicked")
        // My Files opens directly when RemoteConfigUtils.isDisabled is false, and otherwise from
        // the ad gate callback. The same two-way pattern is used by image-to-PDF, compress, merge,
        // protect and split.
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                val action = DashboardFragmentDirections.toMyFiles()
                findNavController().navigate(action)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                val action = DashboardFragmentDirections.toMyFiles()
                findNavController().navigate(action)
            }
        }
    }

    private fun onAddImageClick(v: View?) {
        // Closes any dialog held in the field before the picker opens over it.
        dialog?.dismiss()
        openImagePicker()
    }

    private fun onOpenCameraClick(v: View?) {
        dialog?.dismiss()
        viewModel.onCameraClicked()
    }

    private fun onImageToPdfClick(v: View?) {
        AnalyticsLogger.logEvent(context, "home_screen","add_page","clicked")
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                viewModel.showIdleState()
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                viewModel.showIdleState()
            }
        }
    }

    private fun onEditDocClick(v: View?) {
        // Edit mode is entered directly with no ad gate, unlike compress mode below.
        viewBinding.topScandoc.makeGone()
        setEditMode(true)
    }

    private fun onCompressClick(v: View?) {
        AnalyticsLogger.logEvent(context, "home_screen","compress","clicked")
        viewBinding.topScandoc.makeGone()
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                enterCompressMode(true)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                enterCompressMode(true)
            }
        }
    }

    private fun onMergeClick(v: View?) {
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                val action = DashboardFragmentDirections.toMerge()
                findNavController().navigate(action)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                val action = DashboardFragmentDirections.toMerge()
                findNavController().navigate(action)
            }
        }
    }

    private fun onProtectClick(v: View?) {
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                val action = DashboardFragmentDirections.toProtect()
                findNavController().navigate(action)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                val action = DashboardFragmentDirections.toProtect()
                findNavController().navigate(action)
            }
        }
    }

    private fun onSplitClick(v: View?) {
        activity?.let { act ->
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                val action = DashboardFragmentDirections.toSplit()
                findNavController().navigate(action)
                return
            }
            AdShowGate.showAdIfEligible(requireActivity()) {
                val action = DashboardFragmentDirections.toSplit()
                findNavController().navigate(action)
            }
        }
    }

    private fun onTrashClick(view: View?) {
        // The extra tells the receiving activity it was opened from this screen. It uses
        // startActivity, so returning does not trigger onTrashActivityResult, which is bound to
        // pdfViewerLauncher.
        val intent = Intent(trashActivityAction)
        intent.putExtra("OPENING_TRASH_FOR_SCANDOC", true)
        startActivity(intent)
    }

    private fun onScanDocClick(view: View?) {
        if (activity != null) requireActivity().goToTextRecApp()
        EventTracker.getInstance(requireActivity())
            .logEvent("scan_doc_event", mapOf("action" to "text_recognizer"))
    }

    private fun onPremiumIconClick(v: View?) {
        // With a network connection the in-app scanner starts from a new coroutine on the IO
        // dispatcher. Without one, a bottom sheet from the resources module is shown.
        if (ThemeUtils.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.IO).launch { openScanner() }
            return
        }
        ThemeUtils.showBottomSheet(context, ResourcesR.layout.c)
    }

    private fun setRecentTextVisibility(visible: Boolean) {
        // The empty-state callback can arrive after the view is gone, and the binding cannot be
        // used then.
        if (view == null) return
        if (visible) viewBinding.tvRecent.hide() else viewBinding.tvRecent.show()
    }

    /**
     * The flags are set as complements: true gives compress mode, and false gives edit mode with
     * the R.string.d message. The current docs state is pushed again so the list redraws as view
     * type 1, matching what the observer picks while a mode flag is set.
     */
    fun enterCompressMode(compressMode: Boolean) {
        isCompressMode = compressMode
        isEditMode = !compressMode
        viewBinding.tvRecent.text = getString(R.string.e)
        viewBinding.tvSize.show()
        viewBinding.tvSelectFileMsg.text =
            getString(if (compressMode) R.string.e else R.string.d)
        viewBinding.tvSelectFileMsg.show()
        viewBinding.cardBottom.hide()
        viewBinding.btnAdd.text = getString(R.string.u)
        viewBinding.docsView.setViewType(1)
        viewModel.docsLiveData.value?.let { setUiState(it) }
    }

    /**
     * Mirror of enterCompressMode: true gives edit mode, and false sets isCompressMode true with
     * the R.string.d message. The header, list type and redraw steps are the same.
     */
    fun setEditMode(editMode: Boolean) {
        isCompressMode = !editMode
        isEditMode = editMode
        viewBinding.tvRecent.text = getString(R.string.f)
        viewBinding.tvSize.show()
        viewBinding.tvSelectFileMsg.text =
            getString(if (editMode) R.string.f else R.string.d)
        viewBinding.tvSelectFileMsg.show()
        viewBinding.cardBottom.hide()
        viewBinding.btnAdd.text = getString(R.string.u)
        viewBinding.docsView.setViewType(1)
        viewModel.docsLiveData.value?.let { setUiState(it) }
    }

    /**
     * Clears both flags, which brings back the top card, the bottom card and view type 2. The
     * observer also chooses type 2 when neither flag is set.
     */
    fun resetToHome() {
        isEditMode = false
        isCompressMode = false
        viewBinding.tvRecent.text = getString(R.string.y)
        viewBinding.tvSize.hide()
        viewBinding.topScandoc.show()
        viewBinding.tvSelectFileMsg.text = ""
        viewBinding.tvSelectFileMsg.hide()
        viewBinding.cardBottom.show()
        viewBinding.btnAdd.text = getString(R.string.z)
        viewBinding.docsView.setViewType(2)
        viewModel.docsLiveData.value?.let { setUiState(it) }
    }

    companion object {
        /**
         * Builds an implicit intent by action string with the file path, name and viewer flags as
         * extras. The result comes back through the launcher passed in, which for openDocSafely is
         * pdfViewerLauncher and reloads the list.
         */
        fun openPdfViewer(docFile: File, resultLauncher: ActivityResultLauncher<Intent>) {
            val pdf = Intent("ZX_OPEN_PDF_VIEWER_FROM_FILE_MANAGER_SCANDOC")
            pdf.putExtra("pdf_file_url", docFile.path)
            pdf.putExtra("pdf_file_title", docFile.name)
            pdf.putExtra("pdf_file_directory", "dir")
            pdf.putExtra("enable_download", true)
            pdf.putExtra("from_assests", false)
            pdf.putExtra("FROM_PATH", true)
            resultLauncher.launch(pdf)
        }
    }
}
