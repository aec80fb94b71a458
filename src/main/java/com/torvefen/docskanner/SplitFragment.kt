/*
 * Shows the found PDFs as a selectable list and opens the chosen one in the split-pattern screen.
 * onViewCreated shows a loading dialog, asks the activity-scoped DocsViewModel to fetch documents,
 * and observes distinctDocs. onDocsLoaded then either builds a DocSelectionAdapter or shows an
 * empty message, and dismisses the dialog. A tap runs an encryption check first and navigates only
 * for files that pass it.
 */
package com.torvefen.docskanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.LoadingDialog
import app.viewbinding.DocsGridBinding
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.itextpdf.text.pdf.PdfReader
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import com.torvefen.docskanner.ui.views.docs.DocModel
import docs.adapters.DocSelectionAdapter
import docs.adapters.hide
import docs.adapters.show
import nav.NavigationUtils
import java.io.IOException

internal class SplitFragment : Fragment() {

    private var viewModel: DocsViewModel? = null
    private val binding by lazy { inflateBinding(this) }
    private var dialog: LoadingDialog? = null

    private var adapter: DocSelectionAdapter? = null
    private var docs = ArrayList<DocModel>()

    /**
     * Each delivered list either replaces docs and gets a new adapter, or, when it is null or
     * empty, shows the message and hides the list. The dialog is dismissed on both paths.
     */
    private fun onDocsLoaded(docs: ArrayList<DocModel>?) {
        if (!docs.isNullOrEmpty()) {
            this.docs = docs
            dismissDialog()
            setupAdapter()
        } else {
            binding.noPdfFound.text = "No PDF found to split"
            binding.noPdfFound.show()
            binding.mergepdfRv.hide()
            dismissDialog()
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onDocClicked(file: DocModel) {
        openDocument(file)
    }

    /**
     * Does nothing if the activity is gone, if no dialog was ever created, or if the dialog is
     * already hidden.
     */
    private fun dismissDialog() {
        if (ThemeUtils.isActivityAlive(activity) && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * Each call makes a new cancellable LoadingDialog and drops the reference to any earlier one.
     */
    private fun showDialog() {
        try {
            if (ThemeUtils.isActivityAlive(activity)) {
                dialog = LoadingDialog(activity!!)
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
                dialog?.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Files that isEncrypted flags get a toast and a cleared selection. Other files navigate with
     * their path as the argument, and only while the fragment still has a context.
     */
    private fun openDocument(file: DocModel) {
        if (isEncrypted(file.path)) {
            adapter?.clearSelection()
            Toast.makeText(context, getString(R.string.pdf_encrypted_message), Toast.LENGTH_SHORT).show()
        } else {
            if (context != null) {
                NavigationUtils.findNavController(this)
                    .navigate(SplitPatternDirections.actionEnterSplitPattern(file.path))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? DashboardActivity)?.let {
            // Scoping to DashboardActivity lets other fragments of that activity share the same
            // instance. Under any other host viewModel stays null, so nothing is fetched or
            // observed.
            viewModel = ViewModelProvider(it).get(DocsViewModel::class.java)
        }
        return binding.root
    }

    private fun setupAdapter() {
        adapter = context?.let {
            DocSelectionAdapter(
                it,
                docs,
                clickListener = ::onDocClicked
            )
        }
        binding.mergepdfRv.adapter = adapter
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is shown before the fetch starts, so onDocsLoaded has one to dismiss.
        showDialog()
        viewModel?.fetchDocs((activity as DashboardActivity))

        // A list equal to the last one delivered is skipped, so the adapter is not rebuilt.
        // Delivery stops once the view is destroyed.
        viewModel?.distinctDocs?.observe(viewLifecycleOwner, ::onDocsLoaded)

        binding.iconView.setOnClickListener(::onBackClick)
    }

    private companion object {

        private fun inflateBinding(fragment: SplitFragment) =
            DocsGridBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Returns true both for encrypted files and when PdfReader throws IOException, so an
     * unreadable file is treated like an encrypted one. The reader is closed in finally on every
     * path.
     */
    private fun isEncrypted(filePath: String): Boolean {

        var reader: PdfReader? = null
        try {
            reader = PdfReader(filePath)
            return reader.isEncrypted()
        } catch (e: IOException) {
        } finally {
            reader?.close()
        }

        return true
    }
}
