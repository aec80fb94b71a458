/*
 * Lists documents from the activity's shared media view model, and lets callers add a document to
 * the shared file selection or remove one from it. The media view model is fetched in onCreate,
 * while the selection view model is created lazily on first use. onViewCreated builds the vertical
 * list, attaches the adapter and observes the shared apks LiveData, switching between the list and
 * the empty view. adddocx and scandocx build a FileMetaData tagged "docx" with no thumbnail and
 * update the selection, then observe it again so the parent is told the new count.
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
import app.adapters.DocsListAdapter
import app.binding.FileInfoBinding
import app.media.hideView
import app.media.showView
import app.media2.MediaViewModel
import app.model2.FileData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class DocxFileInfoFragment : Fragment() {

  var recyclerView: RecyclerView? = null
  var adapter: DocsListAdapter? = null
  var sharedViewModel: MediaViewModel? = null
  /**
   * Inflated once on first access and reused, so every onCreateView call returns the same root
   * view.
   */
  private val binding by lazy { createBinding() }
  /**
   * Created on first access through requireActivity, so the first add or remove must happen while
   * the fragment is attached; it is activity-scoped, so the selection is shared with anything else
   * using the activity's FileInfoViewModel.
   */
  private val fileInfoViewModel by lazy { createFileInfoViewModel() }

  private fun createBinding() = FileInfoBinding.inflate(layoutInflater)

  private fun createFileInfoViewModel(): FileInfoViewModel =
    ViewModelProvider(requireActivity())[FileInfoViewModel::class.java]

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fetched eagerly here; onCreate runs after attach, so requireActivity succeeds at this point.
    sharedViewModel = ViewModelProvider(requireActivity())[MediaViewModel::class.java]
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
    initRecyclerView(view)
  }

  private fun initRecyclerView(requireView: View) {
    recyclerView = requireView.findViewById(R.id.recyclerView)
    recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

    adapter = DocsListAdapter(
      recyclerView, requireContext(), this
    )
    recyclerView?.adapter = adapter

    // A null value is treated as an empty list, which shows the empty view.
    sharedViewModel?.apks?.observe(viewLifecycleOwner) {
      updateDocxList(it ?: ArrayList())
    }
  }

  private fun updateDocxList(files: List<FileData>) {
    if (files.isNotEmpty()) {
      // With 5 files this reads "5 " followed by the label.
      binding.countText.text = "${files.size} ${getString(R.string.docs_count_label)}"
      recyclerView?.let { showView(it) }
      adapter?.items = files
      adapter?.notifyDataSetChanged()
      hideView(binding.emptyView)
    } else {
      recyclerView?.let { hideView(it) }
      showView(binding.emptyView)
    }
  }

  // Removes the document from the selected files and reports the new count to the parent.
  fun scandocx(docxDataClass: FileData?) {
    if (docxDataClass != null) {
      val file = FileMetaData(
        tag = "docx",
        absoluteFilePath = docxDataClass.path,
        fileName = docxDataClass.name,
        thumbnailUri = null,
        displayText = null,
      )

      // Clearing this owner's observers before observing again keeps a single observer on the
      // selection; viewLifecycleOwner throws when there is no view, so call this only while the
      // view exists.
      fileInfoViewModel.remove(file)
      fileInfoViewModel.files?.removeObservers(viewLifecycleOwner)
      fileInfoViewModel.files?.observe(viewLifecycleOwner) { files ->
        notifyParentDocCount(files)
      }
    }
  }

  // Adds the document to the selected files and reports the new count to the parent.
  fun adddocx(docxDataClass: FileData?) {
    if (docxDataClass != null) {
      val file = FileMetaData(
        tag = "docx",
        absoluteFilePath = docxDataClass.path,
        fileName = docxDataClass.name,
        thumbnailUri = null,
        displayText = null,
      )

      fileInfoViewModel.add(file)
      fileInfoViewModel.files?.removeObservers(viewLifecycleOwner)
      fileInfoViewModel.files?.observe(viewLifecycleOwner) { files ->
        notifyParentDocsChanged(files)
      }
    }
  }

  /**
   * runCatching swallows failures from the parent. A null list reports nothing, an empty list
   * calls showEmpty, and a non-empty list calls showCount with its size; a parent that is not an
   * ImageParentCallback is skipped.
   */
  private fun notifyParentDocCount(files: List<FileMetaData>?) {
    runCatching {
      if (files != null) {
        if (files.isNotEmpty()) {
          (parentFragment as? ImageParentCallback)?.showCount(files.size)
        } else {
          (parentFragment as? ImageParentCallback)?.showEmpty()
        }
      }
    }
  }

  /**
   * Same reporting as notifyParentDocCount, attached after an add.
   */
  private fun notifyParentDocsChanged(files: List<FileMetaData>?) {
    runCatching {
      if (files != null) {
        if (files.isNotEmpty()) {
          (parentFragment as? ImageParentCallback)?.showCount(files.size)
        } else {
          (parentFragment as? ImageParentCallback)?.showEmpty()
        }
      }
    }
  }
}
