/*
 * Lists PDF files from the activity-scoped MediaViewModel and reports how many files are selected
 * to the enclosing FileTabFragment. onCreate fetches both activity-scoped view models. setupViews
 * attaches a FileListAdapter3 and observes the pdfs LiveData, and updateList switches between the
 * list and an empty view. selectPdf and selectApk edit FileInfoViewModel's shared file set and
 * re-subscribe to its files LiveData, so each change updates the parent's count or clears its
 * selection.
 */
package app.filelist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FileListAdapter3
import app.binding.FileInfoBinding
import app.media.ViewUtils
import app.media2.MediaViewModel
import app.model2.FileData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class PdfFilesFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in setupViews before the pdfs observer is registered, so updateList always sees it
     * initialised.
     */
    private lateinit var adapter: FileListAdapter3
    private var sharedViewModel: MediaViewModel? = null
    private var fileInfoViewModel: FileInfoViewModel? = null

    private val binding: FileInfoBinding by lazy {
        FileInfoBinding.inflate(layoutInflater)
    }

    /**
     * Removes the entry built from path and name with type "pdf" from the shared selection. It
     * then drops every files observer tied to this view's lifecycle and adds one that forwards to
     * updateParentCount, so repeated taps keep a single observer instead of stacking them.
     */
    fun selectPdf(pdfDataClass: FileData?) {
        pdfDataClass?.let {
            val fileData = FileMetaData(it.path, it.name, null, null, "pdf")
            fileInfoViewModel?.remove(fileData)
            // viewLifecycleOwner is only available while the view exists, so these selection calls
            // must arrive while the list is on screen.
            fileInfoViewModel?.files?.removeObservers(viewLifecycleOwner)
            fileInfoViewModel?.files?.observe(viewLifecycleOwner) { files ->
                updateParentCount(files)
            }
        }
    }

    /**
     * Adds a FileMetaData tagged "pdf" for the given file and re-subscribes the same way,
     * forwarding list changes to updateParentCountAfterDelete.
     */
    fun selectApk(apkDataClass: FileData?) {
        apkDataClass?.let {
            val fileData = FileMetaData(it.path, it.name, null, null, "pdf")
            fileInfoViewModel?.add(fileData)
            fileInfoViewModel?.files?.removeObservers(viewLifecycleOwner)
            fileInfoViewModel?.files?.observe(viewLifecycleOwner) { files ->
                updateParentCountAfterDelete(files)
            }
        }
    }

    /**
     * A null list is ignored, and an empty one tells the parent to clear selection; otherwise, for
     * example, 4 files call showCount(4). runCatching swallows any exception from the parent or
     * host activity calls.
     */
    private fun updateParentCountAfterDelete(files: List<FileMetaData>?) {
        runCatching {
            files?.let {
                if (it.isNotEmpty()) {
                    (parentFragment as? FileTabFragment)?.showCount(it.size)
                } else {
                    (parentFragment as? FileTabFragment)?.showEmpty()
                }
            }
        }
    }

    /**
     * Same mapping as updateParentCountAfterDelete; nothing happens when this fragment is not
     * inside a FileTabFragment.
     */
    private fun updateParentCount(files: List<FileMetaData>?) {
        runCatching {
            files?.let {
                if (it.isNotEmpty()) {
                    (parentFragment as? FileTabFragment)?.showCount(it.size)
                } else {
                    (parentFragment as? FileTabFragment)?.showEmpty()
                }
            }
        }
    }

    /**
     * Example: 12 files set countText to "12 " followed by the items_count_suffix string and show
     * the list. An empty list hides the list and shows emptyView, leaving the adapter contents and
     * count text unchanged.
     */
    private fun updateList(list: MutableList<FileData>) {
        if (list.isNotEmpty()){
            binding.countText.text = list.size.toString()+" "+getString(R.string.items_count_suffix)
            recyclerView?.let { ViewUtils.showView(it) }
            ViewUtils.hideView(binding.emptyView)
            adapter.items = list
            adapter.notifyDataSetChanged()
        }else{
            recyclerView?.let { ViewUtils.hideView(it) }
            ViewUtils.showView(binding.emptyView)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The activity scope shares these instances with other fragments of the same activity,
            // so the pdf list and the selection set outlive this fragment.
            sharedViewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
            fileInfoViewModel = ViewModelProvider(requireActivity()).get(FileInfoViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        context?.let {
            recyclerView = view.findViewById<RecyclerView?>(R.id.recyclerView)?.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            adapter = FileListAdapter3(recyclerView, requireContext(), this)
            recyclerView?.adapter = adapter
            // A null emission is treated as an empty list, which shows the empty view.
            sharedViewModel?.pdfs?.observe(viewLifecycleOwner) { files ->
                updateList(files ?: ArrayList())
            }
        }
    }
}
