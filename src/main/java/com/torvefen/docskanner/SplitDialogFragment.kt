/*
 * Lets the user split the PDF named by the "split_fileName" argument. When the view is created, it
 * reads the page count on the IO dispatcher and pre-fills the text field with a comma-separated
 * list of every page number, which the user can then edit. Tapping split passes the file name and
 * that text to the PdfSplitter created in onAttach. If any paths come back, a success message is
 * shown, the paths are handed to scanMediaFiles, and the files are listed in a RecyclerView whose
 * items open a PDF viewer. The options button only shows a bottom sheet built from a layout.
 */
package com.torvefen.docskanner

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.resources.scanMediaFiles
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.views.docs.DocModel
import pdf.PdfSplitter
import docs.adapters.DocsAdapter
import docs.adapters.show
import app.viewbinding.SplitDialogBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The coroutineContext required by CoroutineScope comes from a MainScope, but the coroutines
 * started below are launched on lifecycleScope instead.
 */
class SplitDialogFragment : Fragment(), CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView and every
     * later call share one view tree.
     */
    private val binding by lazy {
        SplitDialogBinding.inflate(layoutInflater)
    }
    var fileName: String? = null
        private set
    private var bottomSheetDialog: BottomSheetDialog? = null
    private val dateFormatPattern = "dd.MM.yyyy hh:mm a"
    /**
     * Formats times on a 12-hour clock with an AM/PM marker; it is called from the IO dispatcher
     * in onSplitClick.
     */
    val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
    private var splitProcessor: PdfSplitter? = null
    /**
     * The Activity Result API requires registration while the fragment is being created, so this
     * is done in a property initializer. The callback is empty, so any result from the viewer is
     * ignored.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The splitter needs the host activity, so it is created on attach; onSplitClick does
        // nothing while it is still null.
        splitProcessor = PdfSplitter(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves fileName null, and getDefaultSplitConfig then fills the field
        // with an empty page list.
        fileName = arguments?.getString("split_fileName")

        setListeners()

        lifecycleScope.launch {
            val defaultConfig = getDefaultSplitConfig(fileName)

            // A null result, which means opening the PDF failed, leaves the field's current text
            // untouched.
            defaultConfig?.let {
                binding.fileNameText.setText(it)
            }
        }
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.optionsButton.setOnClickListener(::onOptionsClick)
        binding.splitButton.setOnClickListener(::onSplitClick)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onOptionsClick(view: View) {
        // themed BottomSheetDialog
        bottomSheetDialog = activity?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogThemeMerged)
        }

        // set the layout
        val contentView = layoutInflater.inflate(R.layout.split_options_sheet, null)
        bottomSheetDialog?.setContentView(contentView)

        // dismiss the dialog when touching outside of its bounds
        bottomSheetDialog?.setCanceledOnTouchOutside(true)

        bottomSheetDialog?.show()

    }

    private fun onSplitClick(view: View) {
        lifecycleScope.launch {

            if (splitProcessor == null) {
                return@launch
            }

            // A null result from the splitter is treated like an empty list, so nothing is shown.
            val resultFiles = splitProcessor?.split(fileName, binding.fileNameText.text.toString()) ?: ArrayList()
            val size = resultFiles.size
            if (size == 0) return@launch

            val successMsg = activity?.run {
                val msgFormat = getString(R.string.split_files_success)
                // The resource format receives the file count, for example 3 when three files were
                // produced.
                String.format(msgFormat, size)
            }

            with(binding) {
                splitfilesSuccessText.show()
                successtext2.show()
                splitfilesSuccessText.text = successMsg
            }

            lifecycleScope.launch {
                val docs = ArrayList<DocModel>()

                // File metadata is read off the main thread, and the list is only handed to the
                // adapter after switching back to Main.
                withContext(Dispatchers.IO) {
                    context?.let {
                        scanMediaFiles(it, resultFiles.toTypedArray(), arrayOf(""))
                    }
                    for (filePath in resultFiles) {
                        val file = File(filePath)
                        val name = file.name
                        val time = file.lastModified()
                        val size = file.length()
                        val sizeStr = Formatter.formatFileSize(context, size)
                        // The formatted size is split at its space into number and unit, so "1.2
                        // MB" becomes "1.2" and "MB"; the destructuring throws if there is no
                        // space.
                        val (formattedSize, unit) = sizeStr.split(" ")
                        val formattedTime = dateFormat.format(Date(time))

                        docs.add(DocModel(filePath, name ?: "", formattedTime, formattedSize, unit, false))
                    }

                    // Views and the adapter must be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        val newAdapter = DocsAdapter(activity, docs, clickListener = {
                            DashboardFragment.openPdfViewer(File(it.path), resultLauncher)
                        })
                        binding.splittedFilesRv.show()
                        binding.splittedFilesRv.adapter = newAdapter
                    }
                }
            }
        }
    }


    // Builds a comma-separated list of all page numbers of the PDF
    private suspend fun getDefaultSplitConfig(mPath: String?) = withContext(Dispatchers.IO) {
        // For a three-page PDF the result is "1,2,3,", including the trailing comma.
        val sb = StringBuilder()

        try {
            val fileDescriptor = mPath?.let { ParcelFileDescriptor.open(File(it), ParcelFileDescriptor.MODE_READ_ONLY) }
            fileDescriptor?.use { descriptor ->
                val pdfRenderer = PdfRenderer(descriptor)
                val pageCount = pdfRenderer.pageCount
                // Only the page count is needed, so the renderer is closed before the loop runs.
                pdfRenderer.close()
                for (i in 1..pageCount) {
                    sb.append(i).append(",")

                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file, shows the password message and returns null
            // instead of a page list.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "PDF is password protected", Toast.LENGTH_LONG).show()
            }

            return@withContext null
        }
        sb.toString()
    }

}
