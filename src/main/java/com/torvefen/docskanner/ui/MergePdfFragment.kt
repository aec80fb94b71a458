/*
 * Shows the documents that DocsViewModel provides, lets the user select several of them, and
 * passes the selected ones to the rearrange screen. The view model is shared with
 * DashboardActivity and is fetched only when the host is that activity. Once the view exists, a
 * loading dialog appears, documents are fetched, and each emission of distinctDocs replaces the
 * document list and rebuilds the adapter. The adapter's callback shows or hides the bottom bar
 * according to the selection count. Clicking the count view maps the selected positions back onto
 * the list and navigates.
 */
package com.torvefen.docskanner.ui

import navigation.NavigationUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.LoadingDialog
import app.viewbinding.DocsListBinding
import com.beldarex.hiderx.R
import com.example.resources.ThemeUtils
import com.torvefen.docskanner.DocsViewModel
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import com.torvefen.docskanner.ui.views.docs.DocModel
import docs.adapters.DocSelectionAdapter
import docs.adapters.hide
import docs.adapters.show

class MergePdfFragment : Fragment() {
    private var viewModel: DocsViewModel? = null
    private var adapter: DocSelectionAdapter? = null
    var dialog: LoadingDialog? = null
    /**
     * Inflated lazily once per fragment instance, so every later access returns this same view
     * hierarchy.
     */
    private val binding by lazy {
        DocsListBinding.inflate(layoutInflater)
    }


    /**
     * Positions reported by the adapter index into this list, which is replaced on every non-empty
     * emission.
     */
    private var documents: ArrayList<DocModel> = arrayListOf()

    private fun setupAdapter() {
        // Each callback re-reads the selected count. At 0 it hides the bottom bar, at 1 it shows
        // singleTxt, and at more than 1 it shows countSlctedFiles.
        adapter = context?.let { DocSelectionAdapter(it, documents) { doc ->
            val selectedCount =   adapter?.getSelectedCount() ?: 0
            if (selectedCount == 0){
                binding.btmLayoutMerge.hide()
            } else {
                binding.btmLayoutMerge.show()
                if (selectedCount > 1) {
                    binding.singleTxt.hide()
                    binding.countSlctedFiles.show()
                    // With 3 items selected, the title reads "3 " followed by the R.string.F text.
                    binding.titleText.text = "$selectedCount ${getString(R.string.F)}"
                } else {
                    binding.singleTxt.show()
                    binding.countSlctedFiles.hide()
                }
            }
        } }
        binding.mergepdfRv.adapter = adapter
    }

    /**
     * Dismisses only when the activity is still alive and the dialog exists and is showing.
     */
    private fun dismissDialog() {
        if (ThemeUtils.isActivityAlive(activity)) {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
    }

    private fun showDialog() {
        try {
            if (ThemeUtils.isActivityAlive(activity)) {
                // Builds a new dialog on each call and overwrites the earlier reference.
                dialog = LoadingDialog(requireActivity())
                dialog?.apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    show()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the activity. If the host is not DashboardActivity,
        // viewModel stays null and the fetch and observe calls below do nothing.
        activity?.let {
            if (it is DashboardActivity) {
                viewModel = ViewModelProvider(it)[DocsViewModel::class.java]
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDialog()
        viewModel?.fetchDocs(activity as DashboardActivity)
        viewModel?.distinctDocs?.observe(viewLifecycleOwner) { docsList ->
            if (docsList.isNullOrEmpty()){
                binding.noPdfFound.show()
                binding.mergepdfRv.hide()
                dismissDialog()
            } else {
                documents = docsList as ArrayList<DocModel>
                binding.noPdfFound.hide()
                binding.mergepdfRv.show()
                dismissDialog()
                // Runs after documents is reassigned, so the new adapter receives the current
                // list.
                setupAdapter()
            }

        }
        binding.iconView.setOnClickListener {
            activity?.onBackPressed()
        }
        // The selection callback makes this view visible only when more than one document is
        // selected.
        binding.countSlctedFiles.setOnClickListener {
            val selectedDocs : ArrayList<DocModel> = arrayListOf()
            // selectedDocs keeps the order in which getSelectedPositions returns the positions.
            adapter?.getSelectedPositions()?.let { it ->
                for (item in it){
                    selectedDocs.add(documents[item])
                }

                try {
                    // Any navigation exception is swallowed, and the click then has no effect.
                    NavigationUtils.findNavController(this).navigate(
                        RearrangeNavDirections.actionToRearrangePdf(selectedDocs.toTypedArray())
                    )

                } catch (e: Exception) {
                    // ignore
                }
            }



        }
    }
}
