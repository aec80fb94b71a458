/*
 * Shows scanned page images in a swipeable pager so each page can be cropped and rotated, then
 * passes every page path to a result screen. The view model restores the image files and emits
 * their paths through pathsLiveData. The observer turns each path into a DocModel in the shared
 * docs list, which the pager adapter reads directly. The crop listeners write each cropped file's
 * path back into its docs entry and then move the pager or navigate on. Commands from the view
 * model open dialogs, toggle the spinner, show toasts and start the camera. Camera, gallery and
 * settings results come back through activity result launchers registered as fields.
 */
package com.torvefen.docskanner.ui.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.torvefen.docskanner.CameraDocScanner
import com.torvefen.docskanner.R
import com.torvefen.docskanner.cropsource.BitmapSaver
import com.torvefen.docskanner.ui.FinalSaveViewModel
import com.torvefen.docskanner.ui.dashboard.fragment.FragmentAction
import com.torvefen.docskanner.ui.views.docs.DocModel
import app.core.AnalyticsLogger
import app.viewbinding.DocsPagerBinding
import commands.Command
import cropcallback.BitmapCallback
import cropcallback.ImageCropCallback
import ui.crop.CropFragment
import com.torvefen.docskanner.ui.dashboard.DashboardPresenter
import dialogs.DialogBody
import dialogconfig.DialogConfig
import editorbase.CropPagerAdapter
import app.editor.inject.HiltFinalSaveBase
import fileutils.FileLister
import navigation.NavigationUtils
import app.docs.view.DocsAdapter
import viewbindingdelegate.viewBinding
import viewcommands.ViewCommand
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by handing out the context of a MainScope, so launch calls in
 * this class start on the main dispatcher.
 */
class FinalSaveFragment : HiltFinalSaveBase<FinalSaveViewModel>(R.layout.fragment_final_save),
    CoroutineScope {



    override val viewBinding: DocsPagerBinding by viewBinding(DocsPagerBinding::bind)



    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so a failing child coroutine does
     * not cancel its siblings.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The adapter and DataHolderforCropImages hold this same list instance, so it must be changed
     * in place and never reassigned. Index i matches pager position i.
     */
    val docs = ArrayList<DocModel>()

    var thumbnailAdapter: DocsAdapter? = null
    var pagerAdapter: CropPagerAdapter? = null
    /**
     * Index of the page used for the counter and the previous/next bounds checks. In this class it
     * changes only in the crop callbacks, after a page is saved.
     */
    var pos = 0

    // Returns from the app settings screen after the camera permission was denied
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (viewModel.permissionVerifier.isGranted(Manifest.permission.CAMERA)) {
                // The result code is ignored. The current permission state decides, because the
                // user may grant the permission in settings and come back with the back key.
                AnalyticsLogger.logEvent(context, "camera_permission_dialog", "result", "allow")
                viewModel.onCameraClick()
            } else {
                AnalyticsLogger.logEvent(context, "camera_permission_dialog", "result", "denied")
                Toast.makeText(context, "permission required", Toast.LENGTH_LONG).show()
            }
        }

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * leaving the fragment.
     */
    override val viewModel: FinalSaveViewModel by viewModels()

    var pendingDialog: DashboardPresenter? = null

    /**
     * Restores the files, then shows the spinner until the first pathsLiveData emission hides it.
     */
    override fun onViewReady() {
        super.onViewReady()
        // Because LiveData replays its latest value to a new observer, a value set here before
        // setupLiveData runs still reaches the observer.
        viewModel.restoreImageFiles(context)
        showLoading()

        setupLiveData()
        setupClickListeners()
    }

    /**
     * The base class handles the command first, then this class routes the ones it knows. Any
     * other command is ignored.
     */
    override fun handleCommand(command: Command) {
        super.handleCommand(command)

        when (command) {
            is FragmentAction.ApplyConfig -> handleApplyConfig(command.config)

            is DialogInputCommand.ShowInput -> handleApplyInputConfig(command.config)
            is ViewCommand.SetLoading -> {
                if (command.isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            is ViewCommand.ShowMessage -> handleShowMessage(command)
            is FragmentAction.Dismiss -> handleDismiss()
            is FragmentAction.OpenUri -> handleOpenUri(command.uri)
            else -> Unit
        }
    }

    private fun handleShowMessage(message: ViewCommand.ShowMessage) {

        Toast.makeText(context, message.message, Toast.LENGTH_LONG).show()

    }

    /**
     * The camera screen's result is read in cameraLauncher, not here.
     */
    private fun handleOpenUri(uri: Uri) {

        launchCamera(uri)
    }

    private fun launchCamera(uri: Uri) {
        val intent = Intent(context, CameraDocScanner::class.java)

        cameraLauncher.launch(intent)


    }

    /**
     * A Dismiss command starts the camera flow. It asks for the camera permission, and a grant
     * goes on to viewModel.onCameraClick.
     */
    private fun handleDismiss() {
        requestCameraPermission()

    }

    private fun handleApplyConfig(config: DialogConfig) {

        showInfoDialog(config)
    }

    /**
     * Nothing is shown if the fragment has no context.
     */
    private fun showInfoDialog(config: DialogConfig) {
        context?.let { ctx ->
            val dialogView = LayoutInflater.from(ctx)
                .inflate(com.example.resources.R.layout.dialog_info, null)
            val dialog =
                AlertDialog.Builder(ctx, com.example.resources.R.style.DialogStyle)
                    .create()
            dialog.setView(dialogView)

            // Only a Text body fills the message view. Any other body type leaves the layout's
            // default text.
            when (val body = config.body) {
                is DialogBody.Text -> {
                    dialogView.findViewById<TextView>(R.id.dialog_text)?.text = body.text
                }
                else -> Unit
            }

            dialogView.findViewById<TextView>(R.id.dialog_positive)?.text = config.positiveText
            dialogView.findViewById<TextView>(R.id.dialog_negative)?.text = config.negativeText

            // Each button runs its optional callback and then closes the dialog. A null callback
            // only closes it.
            dialogView.findViewById<TextView>(R.id.dialog_positive).setOnClickListener {
                config.onPositive?.invoke()
                dialog.dismiss()
            }
            dialogView.findViewById<TextView>(R.id.dialog_negative).setOnClickListener {
                config.onNegative?.invoke()
                dialog.dismiss()
            }



            dialog.show()
        }
    }

    // Crops the current page, saves it and moves to the previous page
    private val previousCropListener = object : BitmapCallback {
        // The current index is captured before the asynchronous save, so the callback updates the
        // page that was cropped even if the pager has moved since.
        override fun onSuccess(bitmap: Bitmap) {
            if (!TextUtils.isEmpty(docs[viewBinding.pager.currentItem].imagePath())) {
                val originalIndex = viewBinding.pager.currentItem
                BitmapSaver(
                    context ?: return, bitmap,
                    object : ImageCropCallback {
                        override fun onImageCropped(filepath: String?) {
                            filepath?.let {
                                // Storing the absolute path in the shared docs entry makes the
                                // pager show the cropped file for that page.
                                docs[originalIndex].updateImagePath(
                                    File(it).absolutePath
                                )

                                // Example: saving page 3 (index 2) sets pos to 1, the counter
                                // shows 2/N, and the pager animates to index 1.
                                pos = originalIndex - 1
                                refreshPageCounter()
                                onCropFailed()
                                viewBinding.pager.setCurrentItem(originalIndex - 1, true)
                            }
                        }
                    }).save()
            } else {
                // A page with an empty path is not saved. The spinner is only hidden and the pager
                // stays where it is.
                onCropFailed()
            }
        }

        override fun onError(e: Throwable?) {
            onCropFailed()
        }

    }

    /**
     * Only hides the spinner that the click handlers show. It is called after a successful save as
     * well as on failure.
     */
    private fun onCropFailed() {
        hideLoading()
    }

    private fun refreshPageCounter() {
        updatePageCounter()
    }


    /**
     * Only a DialogBody.Input body gets its text, title and buttons set. Any other body shows the
     * bare layout.
     */
    private fun handleApplyInputConfig(config: DialogConfig) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
        context?.let { ctx ->
            val dialog = AlertDialog.Builder(ctx, com.example.resources.R.style.DialogStyle)
                .create()

            val body = config.body
            if (body is DialogBody.Input) {
                val editText = dialogView.findViewById<EditText>(R.id.dialog_text)
                editText?.setText(body.initialText)
                dialogView.findViewById<TextView>(R.id.dialog_title)?.text = config.title
                dialogView.findViewById<TextView>(R.id.dialog_positive)?.let { button ->
                    button.text = config.positiveText
                    // config.body is read again here. It was already checked to be Input above, so
                    // the cast matches. The typed text goes to onConfirm before the dialog closes.
                    button.setOnClickListener {
                        (config.body as DialogBody.Input).onConfirm?.invoke(editText.text.toString())
                        dialog.dismiss()
                    }
                }
                dialogView.findViewById<TextView>(R.id.dialog_negative)?.let { button ->
                    button.text = config.negativeText
                    button.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }

            dialog.setView(dialogView)
            dialog.show()
        }
    }
    /**
     * Pages are added only when the result is OK and the view model has a currentFile.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.currentFile?.let { currentFile ->
                    val paths = result.data?.getStringArrayListExtra("captured_pics_scandoc")
                    // If the extra is missing, nothing is appended. New pages reach the pager only
                    // through a later pathsLiveData emission, whose observer adds the entries past
                    // docs.size.
                    paths?.let { viewModel.appendFiles(it) }
                }
            }
        }

    /**
     * Any result, OK or cancelled, ends with a back press on the host activity.
     */
    private val finishLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            activity?.onBackPressed()
        }

    /**
     * A cancelled pick is ignored, and so is a result that arrives after the fragment has left its
     * activity.
     */
    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK || this.activity == null) return@registerForActivityResult

            if (RemoteConfigUtils.isAdsConfigEnabled(requireActivity()))

            {


                // When ads are enabled, the picked images are applied inside the gate's callback,
                // so they load only after the gate has run.
                AdShowGate.showAdIfEligible(requireActivity()) {
                    loadResults(result)

                }


            } else {


                loadResults(result)


            }


        }

    /**
     * Multi-select ClipData is checked before the single data Uri. Example: picking 3 images gives
     * a list of 3 Uris. A result with neither does nothing.
     */
    private fun loadResults(result: ActivityResult?) {
        val clipData = result?.data?.clipData
        val singleUri = result?.data?.data

        when {
            clipData != null -> {
                val uris = ArrayList<Uri>()
                for (index in 0 until clipData.itemCount) {
                    uris.add(clipData.getItemAt(index).uri)
                }
                viewModel.onGalleryImagePicked(uris)
            }

            singleUri != null -> {
                val uris = ArrayList<Uri>()
                uris.add(singleUri)
                viewModel.onGalleryImagePicked(uris)
            }


        }
    }

    // Crops the current page, saves it and moves to the next page
    private val nextCropListener = object : BitmapCallback {
        // Follows the same steps as previousCropListener, in the other direction. Example: from
        // index 0 of 3 pages, pos becomes 1, the counter shows 2/3 and the pager moves to index 1.
        override fun onSuccess(bitmap: Bitmap) {
            if (!TextUtils.isEmpty(docs[viewBinding.pager.currentItem].imagePath())) {
                val originalIndex = viewBinding.pager.currentItem
                BitmapSaver(
                    context ?: return, bitmap,
                    object : ImageCropCallback {
                        override fun onImageCropped(filepath: String?) {
                            filepath?.let {
                                docs[originalIndex].updateImagePath(
                                    File(it).absolutePath
                                )
                                pos = originalIndex + 1
                                refreshPageCounter()
                                onCropFailed()
                                viewBinding.pager.setCurrentItem(originalIndex + 1, true)

                            }
                        }
                    }).save()
            } else {
                onCropFailed()
            }
        }

        override fun onError(e: Throwable?) {
            onCropFailed()
        }

    }
    // Crops the current page, saves it and opens the next screen with all page paths
    private val doneCropListener = object : BitmapCallback {
        override fun onSuccess(bitmap: Bitmap) {
            if (!TextUtils.isEmpty(docs[viewBinding.pager.currentItem].imagePath())) {
                val originalIndex = viewBinding.pager.currentItem
                BitmapSaver(
                    context ?: return, bitmap,
                    object : ImageCropCallback {
                        override fun onImageCropped(filepath: String?) {
                            filepath?.let {
                                docs[originalIndex].updateImagePath(
                                    File(it).absolutePath
                                )
                                // The list holds every page in pager order, cropped or not. Only
                                // the page just saved has its new path in it.
                                val validPathList = ArrayList<String>()
                                docs.forEach {
                                    validPathList.add(it.imagePath())
                                }

                                try {
                                    NavigationUtils.navController(this@FinalSaveFragment)
                                        .navigate(FinalSaveDirections.actionOpenResult(validPathList.toTypedArray()))
                                } catch (e: Exception) {
                                    // Navigation failures are ignored
                                }
                            }
                        }
                    }).save()
            }
        }

        // Shows a toast only. The done button never shows the spinner, so there is nothing to
        // hide.
        override fun onError(e: Throwable?) {
            Toast.makeText(context, "crop failed", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Stops the wheel's animation before hiding it.
     */
    private fun hideLoading() {
        viewBinding.progressWheel.stopSpinning()

        viewBinding.progressWheel.visibility = View.GONE
    }

    private fun setupLiveData() {
        // Expects a non-null list; ls!! throws on a null emission.
        viewModel.pathsLiveData.observe(viewLifecycleOwner) { ls: ArrayList<String>? ->
            hideLoading()
            val cachedImages= arrayListOf<DocModel>()
            // Each path becomes a DocModel named after its file name. The other fields start as
            // null and false.
            ls!!.forEach { path: String ->
                val name = File(path).name
                cachedImages.add(
                    DocModel(path, name, null, null, null, false)
                )
            }
            // The first emission fills docs and builds the pager on it. Later emissions (pages
            // added by camera or gallery, an edited page) add their new pages to docs and redraw
            // the pager.
            if (pagerAdapter == null) {
                DataHolderforCropImages.setItems(docs)

                // The adapter and the crop pages read docs itself, so updateImagePath on a docs
                // entry also changes what the pager shows.
                docs.addAll(cachedImages)

                // Built once, over the shared docs list, with the activity's fragment manager.
                pagerAdapter = activity?.supportFragmentManager?.let { CropPagerAdapter(it, docs) }
                viewBinding.pager.adapter= pagerAdapter
                // Starting at page 0 matches pos, which also starts at 0 and drives the counter.
                viewBinding.pager.setCurrentItem(0)
                updatePageCounter()



            } else {
                // Only paths beyond the current count are added. Example: docs holds 3 and the
                // emission has 5, so the last 2 are appended. An edit emission of the same size
                // adds nothing, because setupClickListeners has already updated that docs entry in
                // place.
                docs.addAll(cachedImages.drop(docs.size))
                pagerAdapter?.notifyDataSetChanged()
                updatePageCounter()
            }

        }
        // The first count creates the thumbnail adapter, if there is an activity. Later counts
        // update it and refresh it. Its selectedPosition picks the page that an edit result
        // replaces.
        viewModel.countLiveData.observe(viewLifecycleOwner) { count: Int? ->
            if (thumbnailAdapter == null) {
                activity?.let {
                    thumbnailAdapter = DocsAdapter(
                        it,
                        null
                    )
                    thumbnailAdapter?.itemsCount = count
                }

            } else {
                thumbnailAdapter?.itemsCount = count
                thumbnailAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * If the permission is granted, the camera flow starts. If it is denied, the view model shows
     * a rationale that can open the app settings through settingsLauncher.
     */
    private fun requestCameraPermission() {


        Dexter.withContext(requireContext())
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    viewModel.onCameraClick()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    context?.let { viewModel.showCameraPermissionRationale(packageName = it.packageName,settingsLauncher) }

                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continuing the request lets the system dialog appear again instead of
                    // stopping at the rationale.
                    token.continuePermissionRequest()
                }
            }).check()

    }


    private fun setupClickListeners() {
        // Listens for an edited file path that another screen leaves under edit_file on this back
        // stack entry.
        NavigationUtils.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<String>("edit_file")?.observe(viewLifecycleOwner){
            if (it!=null){
                val pa = viewModel.pathsLiveData.value

                // Replaces a path only when the selected index is below the list size. Example:
                // with 4 paths and index 2 selected, pa[2] and docs[2] both get the edited path.
                if ((thumbnailAdapter?.selectedPosition ?: -1) < (pa?.size ?: 0) && pa != null){
                    pa[thumbnailAdapter?.selectedPosition!!] = it
                    docs.getOrNull(thumbnailAdapter?.selectedPosition!!)?.updateImagePath(it)

                }
                // Reassigning emits the list again, which redraws the pager with the edited page.
                viewModel.pathsLiveData.value=pa

                // Resetting the key to null stops the edit from being applied again on a
                // re-subscribe, because the observer ignores null.
                NavigationUtils.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<String>("edit_file")?.value=null
            }


        }
        viewBinding.iconView.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                context,
                "edit_screen",
                "toolbar_action",
                "back_button"
            )
            activity?.onBackPressed()
        }

        viewBinding.secondRow.setOnClickListener {
            // instantiateItem is used to get the CropFragment at the current position.
            val pagerRef = (viewBinding.pager.adapter)?.instantiateItem(
                viewBinding.pager,
                viewBinding.pager.currentItem
            ) as CropFragment?

            pagerRef?.rotateRight()
        }
        viewBinding.firstRow.setOnClickListener {
            val pagerRef = (viewBinding.pager.adapter)?.instantiateItem(
                viewBinding.pager,
                viewBinding.pager.currentItem
            ) as CropFragment?
            pagerRef?.rotateLeft()

        }
        // Moves to the next page only when one exists. Example: with 3 pages, pos 0 or 1 passes
        // and pos 2 is blocked.
        viewBinding.headerLayout.setOnClickListener {
            val pagerRef = (viewBinding.pager.adapter)?.instantiateItem(
                viewBinding.pager,
                viewBinding.pager.currentItem
            ) as CropFragment?
            if (pos <= docs.size - 2) {

                showLoading()
                pagerRef?.cropImage(nextCropListener)
            }
        }
        // Moves to the previous page only when pos is at least 1, so nothing happens on the first
        // page.
        viewBinding.progressLayout.setOnClickListener {
            val pagerRef = (viewBinding.pager.adapter)?.instantiateItem(
                viewBinding.pager,
                viewBinding.pager.currentItem
            ) as CropFragment?
            if (pos >= 1) {

                showLoading()
                pagerRef?.cropImage(previousCropListener)
            }
        }
        viewBinding.footerLayout.setOnClickListener {
            // runCatching absorbs any exception here, such as a failed cast of the page fragment,
            // so a tap never crashes the screen.
            runCatching {

                val pagerRef = (viewBinding.pager.adapter)?.instantiateItem(
                    viewBinding.pager,
                    viewBinding.pager.currentItem
                ) as CropFragment?
                pagerRef?.cropImage(doneCropListener)

            }
        }
    }

    /**
     * Formats the counter as pos+1 over the adapter's page count. Example: pos 1 of 3 pages shows
     * 2/3.
     */
    private fun updatePageCounter() {
        val currentPageNumber = pos + 1
        viewBinding.titleText.text = "${currentPageNumber}/${viewBinding.pager.adapter?.count}"
    }

    private fun showLoading() {

        viewBinding.progressWheel.visibility = View.VISIBLE
        viewBinding.progressWheel.spin()

    }


    fun clearTheCache(){

        // The scan and the deletes run on the IO dispatcher, off the main thread. The coroutine is
        // launched in this fragment's MainScope.
        launch {
            withContext(Dispatchers.IO) {
                context?.cacheDir?.let {
                    FileLister.listFiles(it).forEach {

                        // Files that no longer exist are skipped.
                        if (it.exists()) {
                            it.delete()

                        }
                    }
                }
            }
        }
    }
}
