/*
 * Shows the PDFs emitted by the view model in a list the user can reorder by dragging, then merges
 * them in that order into one PDF. onViewReady observes listMergePdf to build the adapter and
 * ItemTouchHelper, and registers a listener for a "file_name" result on the back stack entry. The
 * header click collects the names in drag order into folderNames and navigates to another
 * destination. When that destination hands back a FileNameData, mergeFiles runs PdfMergeTask, and
 * the task reports through onMergeResult, which opens the merged file. Coroutines run in a
 * MainScope that onDestroy cancels.
 */
package com.torvefen.docskanner.ui

import adapters.DocsAdapter
import adapters.DocsTouchCallback
import adapters.ItemDragListener
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.ThemeUtils
import com.example.resources.scanMediaFiles
import com.torvefen.docskanner.R
import com.torvefen.docskanner.databinding.RearrangepdfFragmentBinding
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.scanner.DocScannerViewModel
import com.torvefen.docskanner.ui.views.docs.DocModel
import delegates.viewBinding
import app.core.LoadingDialog
import app.ui.injection.RearrangePdfsHiltFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import merge.MergeResultListener
import merge.PdfMergeTask
import navigation.findNavController
import utils.defaultFileName

/**
 * Delegating CoroutineScope to MainScope means every bare launch here starts on the main thread
 * unless it switches dispatcher.
 */
class RearrangePdfsFragment : RearrangePdfsHiltFragment<RearrangepdfFragmentBinding, DocScannerViewModel>(
    R.layout.fragment_docs_rearrange
), ItemDragListener, MergeResultListener, CoroutineScope by MainScope()
{

    override val viewBinding: RearrangepdfFragmentBinding by viewBinding(RearrangepdfFragmentBinding::bind)
    override val viewModel by viewModels<DocScannerViewModel>()

    /**
     * Stays null until the first list arrives, so onStartDrag does nothing before then.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    private val selectedFiles = ArrayList<Any>()
    /**
     * Replaced on each emission; the adapter is built over this list.
     */
    private var docModels = ArrayList<DocModel>()
    var adapter: DocsAdapter? = null
    private var progressDialog: LoadingDialog? = null
    /**
     * Set to defaultFileName() on the merge click and passed to PdfMergeTask next to the
     * user-chosen data.fileName.
     */
    var fileName: String = ""
    /**
     * Handed as varargs to PdfMergeTask.execute; stays empty until the merge button has been
     * pressed.
     */
    var folderNames: Array<String?> = arrayOfNulls(0)


    /**
     * Registered while the fragment is being built; any result, including a cancel, leads to a
     * back press.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onActivityResult(result)
    }

    /**
     * Each emission builds a new adapter and touch helper, so any reordering done before it is
     * lost.
     */
    private fun onDocsLoaded(models: Array<DocModel>) {
        docModels = ArrayList(models.asList())
        adapter = DocsAdapter(docModels, this)
        itemTouchHelper = ItemTouchHelper(DocsTouchCallback(adapter))
        itemTouchHelper?.attachToRecyclerView(viewBinding.recyclerView)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun onActivityResult(result: ActivityResult) {
        activity?.onBackPressed()
    }

    private fun dismissDialog() {
        // Dismisses only when the activity is alive and a dialog exists and is showing.
        if (ThemeUtils.isActivityAlive(activity) && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    private fun showProgressDialog() {
        try {
            if (ThemeUtils.isActivityAlive(activity)) {
                // The dialog can be cancelled, but that only hides it; the merge keeps running and
                // onMergeResult still fires.
                progressDialog = LoadingDialog(requireActivity())
                progressDialog?.setCancelable(true)
                progressDialog?.setCanceledOnTouchOutside(true)
                progressDialog?.show()
            }
        } catch (e: Exception) {
        }
    }

    private fun initButtons() {
        viewBinding.iconView.setOnClickListener {
           onBackButtonClick(it)
        }
        viewBinding.headerLayout.setOnClickListener {
            onMergeButtonClick(it)
        }
        // Registers the file-name listener only after the view is ready, since it is bound to
        // viewLifecycleOwner.
        populateSavedStateHandler()
    }

    private fun onBackButtonClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onMergeButtonClick(view: View) {
        launch {
            withContext(Dispatchers.IO) {
                fileName = defaultFileName()
                val tempList = ArrayList<String?>()
                // If adapter is null, the block returns early and folderNames keeps its old value.
                // Example: items A, B, C dragged to C, A, B give folderNames = [C, A, B].
                for (item in adapter?.folderList ?: return@withContext) {
                    val imageFile = item.folderName
                    tempList.add(imageFile)
                }
                // Replaces any names already collected; order follows
                // the adapter's current drag order.
                folderNames = tempList.toTypedArray()
            }
        }
        // Runs straight away on the main thread, without waiting for the IO block above.
        context?.let {
            findNavController().navigate(
                MainNavDirections.actionInterfaceOnlyNavDirectionsAlt
            )
        }
    }

    private fun populateSavedStateHandler() {
        // The other destination must set the "file_name" key on this entry's savedStateHandle for
        // a merge to start.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<FileNameData>("file_name")
            ?.observe(
                viewLifecycleOwner
            ) { fileNameData ->
                onFileNameReceived(fileNameData)
            }
    }

    private fun onFileNameReceived(data: FileNameData) {
        mergeFiles(data)
    }

    fun navigateToDashboard() {
        try {
            findNavController().navigate(
                MainNavDirections.actionInterfaceOnlyNavDirections
            )
        }catch (e:Exception){
        }

    }

    fun mergeFiles(data: FileNameData) {
        showProgressDialog()
        launch {
            withContext(Dispatchers.IO) {
                // Switches back to Main at once, so execute is always called from the main thread.
                withContext(Dispatchers.Main) {
                    PdfMergeTask(
                        data.fileName,
                        fileName,
                        data.isPasswordProtected,
                        data.filePassword,
                        this@RearrangePdfsFragment,
                        "P@ssw0rd"
                    ).execute(*folderNames)
                }
            }
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Throws if the adapter passes a null holder.
        itemTouchHelper?.startDrag(viewHolder!!)
    }

    override fun onItemDragged() {}

    override fun onDragReleased() {}

    override fun onDestroy() {
        // Cancels this fragment's MainScope jobs before normal teardown.
        cancel()
        super.onDestroy()
    }

    override fun onViewReady() {
        val viewModel = this.viewModel
        super.onViewReady()
        // Sets up the list observer before the buttons, so the adapter is in place before a merge
        // can read it.
        observeDocs(viewModel)
        initButtons()
    }

    private fun observeDocs(viewModel: DocScannerViewModel) {
        viewModel.listMergePdf.observe(viewLifecycleOwner) { models: Array<DocModel> ->
            onDocsLoaded(models)
        }
    }

    override fun onMergeResult(isPDFMerged: Boolean, finalPath: String?) {
        if (isPDFMerged) {
            dismissDialog()
            Toast.makeText(context, "Pdfs merged", Toast.LENGTH_LONG).show()
            if (finalPath != null) {
                // Runs in its own IO scope, not MainScope, so onDestroy does not cancel the media
                // scan.
                CoroutineScope(Dispatchers.IO).launch {
                    context?.let { scanMediaFiles(it, arrayOf(finalPath), arrayOf("")) }
                }
                // Opened through activityLauncher; when the viewer returns, onActivityResult
                // presses back.
                DashboardFragment.openPdfViewer(File(finalPath), activityLauncher)
            }
        } else {
            dismissDialog()
            Toast.makeText(
                context, "Pdfs not merged.\n" +
                        "You might have selected locked Pdf.", Toast.LENGTH_LONG
            ).show()
        }
    }

}
