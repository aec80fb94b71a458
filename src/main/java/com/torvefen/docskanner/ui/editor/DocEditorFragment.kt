/*
 * Runs a document image filter screen. It connects an editor view to a view model: the view's
 * effect start and finish callbacks and every filtered bitmap go to the view model, and the view
 * model's LiveData updates the shown image file, the save button state and the toolbar progress
 * bar. Filters from the adapter (FilterChain) run on a bitmap copy in this fragment, while
 * GpuFilter effects run through GPUImage. Incoming routes either pass a saved document path to the
 * registered save listener or show an affected file in the editor. A Close command navigates back.
 */
package com.torvefen.docskanner.ui.editor

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.viewModels
import adapters.FilterAdapter
import app.core.AnalyticsLogger
import app.editor.inject.HiltDocEditorBase
import com.torvefen.docskanner.R
import com.torvefen.docskanner.databinding.FragmentDocEditorBinding
import com.simplemobiletools.commons.R as CommonsR
import com.torvefen.docskanner.ui.dashboard.DashboardPresenter
import delegates.viewBinding
import app.filters.FilterChain
import extensions.ColorUtils
import extensions.hide
import extensions.setOnClick
import gpu.GpuFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import docs.adapters.DocSaveListener
import navigation.Command
import navigation.Route
import java.io.File

class DocEditorFragment : HiltDocEditorBase(R.layout.fragment_docs_doc_editor), FilterAdapter.FilterSelectionListener {

    override val viewBinding: FragmentDocEditorBinding by viewBinding(FragmentDocEditorBinding::bind)

    override val viewModel by viewModels<DocEditorViewModel>()

    private var filterAdapter: FilterAdapter? = null

    private var docSaveListener: DocSaveListener? = null

    /**
     * Both colours stay -1 until setupColors resolves them from resources.
     */
    private var toolbarColor: Int = -1
    private var iconColor: Int = -1

    var filterState: DashboardPresenter? = null


    fun initDocEditor() {
        with(viewBinding.editorView) {
            setOnApplyingEffectStarted(viewModel::onApplyingEffectStarted)
            setOnApplyingEffectFinished(viewModel::onApplyingEffectFinished)
        }
    }

    private fun initClickListeners() {
        with(viewBinding) {
            clearEffectBtnTv.setOnClick {
                AnalyticsLogger.logEvent(
                    context,
                    "filter_screen",
                    "btn_cancel",
                    "clicked"
                )
                viewModel.onClearEffectButtonClicked()
            }
            // The save button only logs the selected filter name; it does not start saving.
            saveBtnTv.setOnClick {
                AnalyticsLogger.logEvent(
                    context,
                    "filter_screen",
                    "filter_selected",
                    filterAdapter?.selectedFilterName
                )
            }
            btnBack.setOnClick {
                AnalyticsLogger.logEvent(
                    context,
                    "compress_screen",
                    "toolbar_action",
                    "back_button"
                )
                // Back goes through the activity, the same path the Close command takes.
                activity?.onBackPressed()
            }
        }
    }

    fun hideOverlay() {
        viewBinding.bottomPanel!!.hide()
    }

    fun applyBitmap(bitmap: Bitmap?) {
        viewModel.onFilterApplied(bitmap)
    }

    fun observeImageFile(viewModel: DocEditorViewModel) {
        viewModel.docImagePath.observe(viewLifecycleOwner) {
            viewBinding.editorView.setImageFile(File(it))
        }
    }

    fun observeSaveEnabled(viewModel: DocEditorViewModel) {
        viewModel.isSaveButtonEnabled.observe(viewLifecycleOwner) {
            viewBinding.saveBtnTv.setEnabled(it)
        }
    }

    fun observeToolbarProgress(viewModel: DocEditorViewModel) {
        viewModel.isToolbarProgressVisible.observe(viewLifecycleOwner) {
            viewBinding.toolbarPb.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onFilterSelected(filter: FilterChain?) {
        var filteredBitmap: Bitmap? = null
        try {
            viewBinding.editorView.getSourceBitmap {
                // The copy is mutable and ARGB_8888, so the filter can draw on it while the
                // editor's source bitmap stays untouched.
                val copy = it.copy(Bitmap.Config.ARGB_8888, true)
                val result = filter?.apply(copy)
                filteredBitmap = result
                if (result != null) applyBitmap(result)
            }
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
        filteredBitmap?.let { applyBitmap(it) }
    }

    fun saveCurFilter() {
        // The editor hands its current result bitmap to the view model's confirm handler; any save
        // outcome arrives later as a DocFile route.
        viewBinding.editorView.getResultBitmap(viewModel::onConfirmButtonClicked)
    }

    fun handleDocFile(docImageFile: File) {
        // This does nothing until setDocSaveListener has been called.
        docSaveListener?.onDocSaved(docImageFile.absolutePath)
    }

    fun setDocSaveListener(listener: DocSaveListener) {
        docSaveListener = listener
    }

    override fun initViews() {
        with(viewModel) {
            // The call runs inside with(viewModel), so the observe helpers receive the view model
            // as this. They use viewLifecycleOwner, so this must run after the view exists.
            super.initViews()
            observeToolbarProgress(this)
            observeSaveEnabled(this)
            observeImageFile(this)
        }
    }

    override fun onCommandReceived(command: Command) {
        super.onCommandReceived(command)

        // Only Close is handled here; every other command is left to the base class call above.
        when (command) {
            is DocEditorCommand.Close -> activity?.onBackPressed()
            else -> Unit
        }
    }

    override fun initUi() {
        super.initUi()
        hideOverlay()
        initDocEditor()
        initClickListeners()
    }

    override fun setupColors() {
        super.setupColors()
        toolbarColor = ColorUtils.getColor(requireContext(), CommonsR.color.l)
        iconColor = ColorUtils.getColor(requireContext(), R.color.a)
    }

    /**
     * The source bitmap is stored before filtering. If GPUImage runs out of memory, the retry can
     * reuse the stored bitmap after garbage collection without asking the view for it again.
     */
    override fun applyBitmapAsync(filter: GpuFilter?) {
        var bitmap: Bitmap? = null
        try {
            viewBinding.editorView.getSourceBitmap { it ->
                bitmap = it
                val result: Bitmap = GPUImage(context).apply { setFilter(filter) }.getBitmapWithFilterApplied(it)
                applyBitmap(result)
            }
        } catch(e: OutOfMemoryError) {
            System.gc()
            try {
                bitmap?.let { it ->
                    val result: Bitmap? = GPUImage(context).apply { setFilter(filter) }.getBitmapWithFilterApplied(it)

                    // The retry applies its result only if GPUImage returns one. A second
                    // OutOfMemoryError is caught and the filter is dropped.
                    result?.let(::applyBitmap)
                }
            } catch(e: OutOfMemoryError) {
                // Still out of memory after collecting; give up on this filter
            }
        }
    }

    override fun onRouteChanged(route: Route) {
        super.onRouteChanged(route)

        // A DocFile route reports the saved path to the listener. An AffectedFile route loads the
        // file into the editor view, and any other route is ignored here.
        when (route) {
            is DocEditorRoute.DocFile -> handleDocFile(route.file)
            is DocEditorRoute.AffectedFile -> viewBinding.editorView.setAffectedFile(route.file)

            else -> Unit
        }
    }
}
