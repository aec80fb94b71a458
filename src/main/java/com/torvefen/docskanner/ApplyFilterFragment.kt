/*
 * Hosts a multi-page editor where the user picks image filters for scanned pages and then builds a
 * PDF from the saved pages. The view model's path list fills a pager of per-page editor fragments,
 * and a horizontal filter strip is filled from a LiveData loaded off the main thread. The
 * previous, next and refresh buttons first ask the visible page to save its filter; onDocSaved
 * then moves the pager according to pageDirection. A file name sent back through the back-stack
 * saved state starts PDF generation, and that generator reports through the FilterCallbacks
 * methods. After a successful save, the gallery is told about the file and a viewer opens.
 */
package com.torvefen.docskanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.torvefen.docskanner.ui.FileNameData
import com.torvefen.docskanner.ui.FinalSaveViewModel
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.editor.DocEditorFragment
import com.torvefen.docskanner.ui.editor.EditorCommands
import com.torvefen.docskanner.ui.views.docs.DocModel
import commands.Command
import app.core.AnalyticsLogger
import delegates.viewBinding
import dialogs.DialogBody
import dialogs.DialogConfig
import docs.BaseDocFragment
import docs.adapters.DocEditorPagerAdapter
import docs.adapters.DocSaveListener
import extensions.hide
import extensions.show
import filterpicker.FilterAdapter
import filterpicker.FilterItem
import filterpicker.FilterItemProvider
import filterpicker.FilterSpacingDecoration
import app.filters.FilterChain
import gpufilters.GpuFilter
import navigation.NavigationUtils
import pdf.FilterCallbacks
import pdf.PdfBuilder
import pdf.PdfGenerator
import storage.FileUtils
import utils.ItemLayoutBinding
import com.torvefen.docskanner.databinding.ApplyFilterFragmentFileBinding
import app.viewbinding.TextFieldBinding
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyFilterFragment : BaseDocFragment(R.layout.docs_apply_filter), Observer<List<FilterItem>>, FilterCallbacks,
    FilterAdapter.FilterSelectionListener, DocSaveListener, CoroutineScope {

    /**
     * Binds lazily to the fragment's view, so any viewBinding access before the view exists or
     * after it is destroyed cannot succeed; the loader helpers check view for this reason.
     */
    override val viewBinding by viewBinding(ApplyFilterFragmentFileBinding::bind)

    /**
     * Starts as true, so leaving shows the confirm dialog. onSaveResult clears it after the viewer
     * returns, so the next onDoneClicked skips the dialog.
     */
    private var exitOnBack = true

    /**
     * Runs once per fragment instance. A missing native library is ignored here, so anything that
     * later depends on it must cope with it being absent.
     */
    init {
        try {
            System.loadLibrary("NativeImageProcessor")
        } catch (e : UnsatisfiedLinkError){
            // Library not available
        }
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSaveResult(it)
    }

    override val viewModel: FinalSaveViewModel by viewModels()

    private var filterAdapter: FilterAdapter? = null
    /**
     * Page index tracked by hand. It changes as soon as a button is pressed, but the pager only
     * moves after the save callback, so this can run one ahead of viewPager.currentItem for a
     * moment.
     */
    private var currentPage = 0

    private var pdfBuilder: PdfBuilder? = null
    /**
     * Tri-state move request read by onDocSaved: true is forward, false is back, and null is
     * finish.
     */
    private var pageDirection: Boolean? = null
    private var pagerAdapter: DocEditorPagerAdapter? = null
    /**
     * Mirrors the pager's list, and onDocSaved indexes it by pager position, so both lists must
     * keep the same order and size.
     */
    private val docs: MutableList<DocModel> = mutableListOf()

    fun observeFiles(vm: FinalSaveViewModel) {
        vm.pathsLiveData.observe(viewLifecycleOwner, Observer { paths -> onFilesLoaded(paths) })
    }

    /**
     * Builds one DocModel per path, using only the file name as its title. Nothing changes if the
     * fragment is detached, and each new emission replaces the pager adapter and jumps back to
     * page 0.
     */
    private fun onFilesLoaded(paths: List<String>) {
        val docList = mutableListOf<DocModel>()
        for (path in paths) {
            val fileName = File(path).name
            docList.add(DocModel(path, fileName, null, null, null, false))
        }
        activity?.let {
            docs.clear()
            docs.addAll(docList)
            pagerAdapter = activity?.supportFragmentManager?.let { it1 ->
                DocEditorPagerAdapter(
                    it1, ArrayList(docList), this
                )
            }
            viewBinding.viewPager.adapter = pagerAdapter
            viewBinding.viewPager.currentItem = 0
            updatePageIndicator()
            // Leaves a non-null direction after loading, so any save callback that arrives before
            // a button is pressed is treated as a move back.
            pageDirection = false
        }
    }

    /**
     * Called once the current page's edit is saved. pageDirection decides what follows: null
     * collects every page path and goes on to the name form, true moves one page forward, false
     * one page back.
     */
    override fun onDocSaved(path: String) {
        // Uses the pager's position, not currentPage. For example, with 3 pages, pressing next on
        // page 0 sets currentPage to 1, this stores the path on docs[0], the indicator shows
        // "2/3", and the pager then moves to 1.
        val pos = viewBinding.viewPager.currentItem
        docs[pos].filePath = path
        updatePageIndicator()
        if (pageDirection == null) {
            // The list is built from each doc's path field, and the view model receives the same
            // list through both the LiveData and imagePaths.
            val pathList = ArrayList<String>()
            for (doc in docs) {
                pathList.add(doc.path)
            }
            viewModel.imagePaths.clear()
            viewModel.pathsLiveData.value = pathList
            viewModel.imagePaths = pathList

            context?.let {
                NavigationUtils.navController(this).navigate(HomeNavDirections.actionToHome())
            }

        } else if (pageDirection == true) {
            viewBinding.viewPager.setCurrentItem(pos + 1, true)
        } else {
            viewBinding.viewPager.setCurrentItem(pos - 1, true)
        }
    }

    /**
     * The first non-empty or empty emission builds the adapter and sets up the RecyclerView once;
     * later emissions only swap the items, so the decoration is not added twice.
     */
    override fun onChanged(itemList: List<FilterItem>) {
        var adapter = filterAdapter
        if (adapter == null) {
            adapter = FilterAdapter(activity, itemList, this)
            filterAdapter = adapter

            viewBinding.rVFiltersBtm.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            viewBinding.rVFiltersBtm.itemAnimator = DefaultItemAnimator()

            // Converts 8dp to pixels for the current screen; at a density of 2.0 this gives 16px
            // between items.
            val spacingInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                resources.displayMetrics
            ).toInt()

            viewBinding.rVFiltersBtm.addItemDecoration(FilterSpacingDecoration(spacingInPixels))
            viewBinding.rVFiltersBtm.adapter = filterAdapter
        } else {
            adapter.updateItems(itemList)
        }

        // Runs on every emission, including the empty list sent on failure, so the spinner never
        // stays up after loading ends.
        viewBinding.filterLoader.stopSpinning()
        viewBinding.filterLoader.hide()
        viewBinding.rVFiltersBtm.show()
    }

    override fun onInit() {
        // Reads the view model before super.onInit, then restores the filter files before
        // observing, so the first paths seen already include the restored state.
        val model = viewModel
        super.onInit()
        viewModel.restoreFilterFiles(context)
        observeFiles(model)
        setupListeners()
        initPdfBuilder()
        viewBinding.filterLoader.show()
        viewBinding.filterLoader.spin()
        // Passes a null bitmap, so the filter list is built without a preview image.
        fetchFilterData(activity, null).observe(viewLifecycleOwner, this@ApplyFilterFragment)
    }

    override fun onCommand(command: Command) {
        super.onCommand(command)

        when (command) {
            is EditorCommands.ShowEditDialog -> showEditDialog(command.config)
            is Command.Loading -> {
                if (command.isLoading) {
                    showLoader()
                } else {
                    hideLoader()
                }
            }
        }
    }

    /**
     * Resets the shared builder to its defaults. It is called again after every save attempt, so
     * settings from one PDF do not carry over to the next.
     */
    fun initPdfBuilder() {
        pdfBuilder = PdfBuilder()
        pdfBuilder!!.setOrientation(0)
        pdfBuilder?.setMarginSize("30")
        pdfBuilder?.setPageSize("A4")
        pdfBuilder?.setPasswordProtected(false)
        pdfBuilder?.setPadding(0,0,0,0)
    }

    fun generatePdf(fileNameData: FileNameData, imageList: ArrayList<String>) {

        // Password-protected files go to the protected folder; all other files go to the public
        // Documents folder returned by getSavePath.
        val outputPath =
            if ((fileNameData.isPasswordProtected)) ItemLayoutBinding.getProtectedFolderPath() else getSavePath()

        pdfBuilder?.setImagePaths(imageList)
        pdfBuilder?.setPageSize("A4")
        pdfBuilder?.setScaleType("maintain_aspect_ratio")
        pdfBuilder?.setWatermark(null)
        pdfBuilder?.setOwnerPassword("P@ssw0rd")
        pdfBuilder?.setQuality(-1)
        pdfBuilder?.setFileName(fileNameData.fileName)
        pdfBuilder?.setPasswordProtected(fileNameData.isPasswordProtected)
        pdfBuilder?.setFilePassword(fileNameData.filePassword)


        // The generator reports back to this fragment through onLoadingStarted and onFileSaved.
        PdfGenerator(
            pdfBuilder,
            outputPath,
            this
        ).execute()

    }

    fun setupListeners() {

        // Listens on the current back-stack entry's saved state for a FileNameData under
        // "file_name", which lets another destination return the chosen name here. The non-null
        // assertion means a null value posted under that key throws.
        val loadSettingEntry = NavigationUtils.navController(this).currentBackStackEntry
        val liveDataFileName =
            loadSettingEntry?.savedStateHandle?.getLiveData<FileNameData>("file_name")

        liveDataFileName?.observe(
            viewLifecycleOwner,
            Observer { fileNameData ->
                onFileNameSelected(fileNameData!!)
            })

        viewBinding.previousButton.setOnClickListener { onPreviousPage(it) }
        viewBinding.nextButton.setOnClickListener { onNextPage(it) }
        viewBinding.refreshButton.setOnClickListener { onRefreshPage(it) }
        viewBinding.backButton.setOnClickListener { onBackClicked(it) }
    }

    /**
     * Uses viewModel.imagePaths, which onDocSaved fills when pageDirection is null.
     */
    private fun onFileNameSelected(data: FileNameData) {
        generatePdf(data,viewModel.imagePaths)
    }

    /**
     * Does nothing on the first page. Otherwise it asks the visible page to save, and the actual
     * move happens later in onDocSaved.
     */
    private fun onPreviousPage(v: View) {
        if (currentPage >= 1) {
            pageDirection = false
            viewBinding.viewPager.apply {
                val currentPosition = currentItem
                // instantiateItem with the current position is used to reach the editor fragment
                // at that page; a null or different adapter leaves the cast null, and nothing is
                // saved.
                val fragment = adapter?.instantiateItem(
                    this, currentPosition
                ) as DocEditorFragment?
                currentPage--

                fragment?.saveCurFilter()
            }
        }
    }

    private fun onNextPage(v: View) {
        // Does nothing on the last page, which also covers an empty list because -1 fails the
        // check.
        if (currentPage < docs.size - 1) {
            pageDirection = true
            viewBinding.viewPager.apply {
                val currentPosition = currentItem
                val fragment = adapter?.instantiateItem(
                    this, currentPosition
                ) as DocEditorFragment?
                currentPage++

                fragment?.saveCurFilter()
            }
        }
    }

    /**
     * Sets the finish direction, so the save callback hands every page path to the view model and
     * navigates away instead of moving pages.
     */
    private fun onRefreshPage(v: View) {
        pageDirection = null
        viewBinding.viewPager.apply {
            val currentPosition = currentItem
            val fragment = adapter?.instantiateItem(
                this, currentPosition
            ) as DocEditorFragment?

            fragment?.saveCurFilter()

        }
    }

    private fun openSavedFile(file: java.io.File) {
        DashboardFragment.openPdfViewer(file, resultLauncher)
    }

    /**
     * Both branches rebuild the builder. A failure or a null path skips the toast, the gallery
     * scan and the viewer.
     */
    override fun onFileSaved(success: Boolean, path: String?) {
        hideLoader()
        if (!success || path == null) {
            initPdfBuilder()
            return
        }
        Toast.makeText(context, getString(R.string.v), Toast.LENGTH_SHORT).show()
        initPdfBuilder()

        val pdfFile = java.io.File(path)
        addMediaToGallery(pdfFile)

        activity?.let {
            AnalyticsLogger.logEvent(context, "pdf_screen", "opened_from", "final_save")
            // When the remote flag is not disabled the file opens at once; otherwise opening waits
            // until the ad step calls back.
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                DashboardFragment.openPdfViewer(pdfFile, resultLauncher)
            } else {
                AdShowGate.showAdIfEligible(requireActivity()) { openSavedFile(pdfFile) }
            }
        }
    }

    /**
     * Sends a media-scanner broadcast with a file Uri on the IO dispatcher, inside this fragment's
     * scope, so it is dropped if the fragment is destroyed first.
     */
    private fun addMediaToGallery(file: java.io.File) {

        launch {
            withContext(Dispatchers.IO) {
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(file)
                mediaScanIntent.data = contentUri
                context?.sendBroadcast(mediaScanIntent)
            }
        }
    }

    /**
     * Runs when the viewer returns, whatever its result, and goes back without asking for
     * confirmation again.
     */
    private fun onSaveResult(it: ActivityResult?) {
        exitOnBack = false
        activity?.onBackPressed()
    }

    private fun hideLoader() {
        if (view != null) {
            viewBinding.loadingView.stopSpinning()
            viewBinding.loadingView.visibility = View.GONE
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Both paths clear the cache before going to settings. Navigation errors are swallowed, so a
     * failed navigate leaves the user on this screen.
     */
    fun onDoneClicked() {
        if (exitOnBack) {
            showConfirmDialog { navigateIfConfirmed(it) }
        } else {
            clearTheCache()
            try {
                NavigationUtils.navController(this).navigate(HomeNavDirections.actionToSettings())
            } catch (e: Exception) {

            }
        }
    }

    fun updatePageIndicator() {
        val currentPosition = currentPage + 1
        // The total comes from the pager adapter, so it reads "null" until an adapter is set.
        viewBinding.pageIndicator.text = "$currentPosition/${viewBinding.viewPager.adapter?.count}"
    }

    private fun navigateIfConfirmed(canNavigate: Boolean) {
        if (canNavigate) {
            clearTheCache()
            try {
                NavigationUtils.navController(this).navigate(HomeNavDirections.actionToSettings())
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Deletes each file that FileUtils lists in the cache directory on the IO dispatcher. The work
     * runs in the background, so navigation can happen before it finishes.
     */
    fun clearTheCache() {
        launch {
            withContext(Dispatchers.IO) {
                context?.cacheDir?.let {
                    val files = FileUtils.listFiles(it)
                    files?.let {
                        it.forEach { file ->

                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback receives true from the positive button and false from the negative one, and
     * either button then closes the dialog.
     */
    fun showConfirmDialog(callback: (Boolean) -> Unit) {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
        val viewInflated: View = layoutInflater.inflate(
            R.layout.o, null
        )
        builder.setView(viewInflated)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.v, null
            )
        )

        val positiveButton = viewInflated?.findViewById<Button>(R.id.I1)
        val negativeButton = viewInflated?.findViewById<TextView>(R.id.m1)

        positiveButton?.setOnClickListener { onPositiveClicked(callback, dialog, it) }
        negativeButton?.setOnClickListener { onNegativeClicked(callback, dialog, it) }

        dialog.show()
    }

    private fun onPositiveClicked(
        callback: ((Boolean) -> Unit)?,
        dialog: android.app.AlertDialog,
        v: View,
    ) {
        callback?.invoke(true)
        dialog.dismiss()
    }

    private fun onNegativeClicked(
        callback: ((Boolean) -> Unit)?,
        dialog: android.app.AlertDialog,
        v: View,
    ) {
        callback?.invoke(false)
        dialog.dismiss()
    }

    /**
     * The binding is inflated before the context check. Only a TextBody fills in the fields and
     * wires the buttons; any other body shows an empty dialog.
     */
    fun showEditDialog(config: DialogConfig) {
        val binding = TextFieldBinding.inflate(LayoutInflater.from(context))
        val context = context ?: return
        val dialog = AlertDialog.Builder(context, com.example.resources.R.style.b).create()

        if (config.body is DialogBody.TextBody) {
            binding.apply {
                input.setText(config.body.text)
                counterLabel.text = config.counterText
                // The hint label carries the positive text and confirms, while the title label
                // carries the negative text and cancels.
                hintLabel.text = config.positiveText
                hintLabel.setOnClickListener { onConfirmClicked(config, binding, dialog) }
                titleLabel.text = config.negativeText
                titleLabel.setOnClickListener { onCancelClicked(dialog) }
            }
        }

        dialog.setView(binding.root)
        dialog.show()
    }

    fun showLoader() {
        if (view != null) {
            viewBinding.loadingView.visibility = View.VISIBLE
            viewBinding.loadingView.spin()
        }
    }

    /**
     * The cast holds because this listener is only attached when the body is a TextBody.
     */
    private fun onConfirmClicked(
        config: DialogConfig, binding: TextFieldBinding, dialog: AlertDialog
    ) {
        val bodyConfig = config.body as DialogBody.TextBody
        val text = binding.input.text.toString()

        bodyConfig.callback?.invoke(text)
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * Returns the Documents subfolder path with a trailing separator and creates the folder if it
     * is missing. The path is returned even if mkdirs fails.
     */
    fun getSavePath(): String {
        val output = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        ).absolutePath +
                File.separator + "ScanDoc" + File.separator


        val file = java.io.File(output)
        if (!file.exists()) {
            file.mkdirs()
        }


        return output
    }

    /**
     * Runs the loader on the IO dispatcher. Any failure, including from emit, leads to an empty
     * list being emitted, so observers always get exactly one result.
     */
    fun fetchFilterData(activity: Activity?, bitmap: Bitmap?) = liveData<List<FilterItem>>(Dispatchers.IO) {
        runCatching {
            emit(FilterItemProvider.loadFilters(activity, bitmap))
        }.onFailure {
            emit(ArrayList())
        }
    }

    /**
     * A scope on the main dispatcher that backs launch calls in this fragment. It is cancelled in
     * onDestroy, which also stops the pending gallery-scan and cache-clear jobs.
     */
    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Forwards the chosen filter chain to the page currently visible in the pager only; other
     * pages are unaffected.
     */
    override fun applyFilter(chain: FilterChain?) {

        viewBinding.viewPager.apply {
            val currentPosition = currentItem
            val fragment = adapter?.instantiateItem(
                this, currentPosition
            ) as DocEditorFragment?

            fragment?.applyFilter(chain)

        }
    }

    override fun applyFilterToPage(gpuFilter: GpuFilter?) {
        viewBinding.viewPager.apply {
            val currentPosition = currentItem
            val fragment = adapter?.instantiateItem(
                this, currentPosition
            ) as DocEditorFragment?

            fragment?.applyFilterToPage(gpuFilter)

        }
    }

    /**
     * Paired with hideLoader in onFileSaved, which covers both success and failure.
     */
    override fun onLoadingStarted() {
        showLoader()
    }
}
