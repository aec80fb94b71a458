/*
 * Shows APKs from the activity-scoped MediaViewModel's zips LiveData in a RecyclerView, with a
 * count line or an empty view. It also pushes entries into the activity-scoped FileInfoViewModel.
 * onCreate fetches both view models, onCreateView returns the lazily inflated binding, and
 * onViewCreated wires the adapter and starts observing. addApk and removeApk rebuild an entry as
 * FileMetaData with an ".apk" suffix and update FileInfoViewModel. They then re-observe its files
 * so the parent fragment is told the new count or that nothing is left.
 */
package app.filelist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ApkListAdapter
import app.binding.FileInfoBinding
import app.media.ViewUtils
import app.media2.MediaViewModel
import app.model2.FileData
import com.example.resources.R as ResourcesR
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class ApkListFragment : Fragment() {
    /**
     * Stays null unless onCreate finds an attached activity; every use goes through ?. so calls
     * made before then do nothing.
     */
    private var viewModel: FileInfoViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ApkListAdapter? = null
    private var sharedViewModel: MediaViewModel? = null

    // refreshOnResume is raised on resume while awaitingResult is set; a list load clears awaitingResult.
    private var refreshOnResume = false
    private var awaitingResult = false

    override fun onResume() {
        super.onResume()
        if (awaitingResult) {
            refreshOnResume = true
        }
    }

    /**
     * Only reaches a parent fragment that implements ImageParentCallback: a non-empty list calls
     * showCount with its size, an empty one calls showEmpty and null reports nothing. runCatching
     * swallows any exception the callback throws.
     */
    private fun reportCountToParent(list: List<*>?) = runCatching {
        if (list != null) {
            if (list.isNotEmpty()) (parentFragment as? ImageParentCallback)?.showCount(
                list.size
            )
            else (parentFragment as? ImageParentCallback)?.showEmpty()
        }
    }

    /**
     * Reports exactly as reportCountToParent does; removeApk uses this one as its observer.
     */
    private fun reportCountAfterSave(list: List<*>?) = runCatching {
        if (list != null) {
            if (list.isNotEmpty()) (parentFragment as? ImageParentCallback)?.showCount(
                list.size
            )
            else (parentFragment as? ImageParentCallback)?.showEmpty()
        }
    }

    /**
     * Inflated once per fragment instance on first access, so every onCreateView returns this same
     * root and setUpRecyclerView searches inside it.
     */
    private val binding by lazy { FileInfoBinding.inflate(this.layoutInflater) }
    @SuppressLint("NotifyDataSetChanged")
    private fun setUpRecyclerView(view: View) {
        val rcv = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView = rcv
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The non-null cast throws if the layout has no view with id recyclerView.
        adapter = ApkListAdapter(context, recyclerView as RecyclerView, this)
        recyclerView?.adapter = adapter

        // Tying the observer to viewLifecycleOwner ends it when the view is destroyed, and each
        // new view subscribes again here.
        sharedViewModel?.zips?.observe(viewLifecycleOwner) { zipData ->
            onItemsLoaded(zipData)
        }
    }

    private fun onItemsLoaded(zipData: ArrayList<FileData>?){
        awaitingResult = false

        // Example: three entries set the count text to "3 " plus the apps string and show the
        // list; a null or empty list hides the list and shows emptyView instead.
        if (!zipData.isNullOrEmpty()) {
            binding.countText.text = zipData.size.toString() + " " + getString(ResourcesR.string.apps)
            recyclerView?.let { ViewUtils.showView(it) }

            adapter?.items = zipData
            // The adapter receives a new list with no diff, so the whole list is redrawn.
            adapter?.notifyDataSetChanged()

            ViewUtils.hideView(binding.emptyView)
        } else {
            recyclerView?.let { ViewUtils.hideView(it) }
            ViewUtils.showView(binding.emptyView)
        }
    }

    fun addApk(apkDataClass: FileData?){
        apkDataClass?.let {
            // Example: name "Maps" becomes "Maps.apk" with type "apk"; removeApk builds the entry
            // from the same fields in the same order.
            val apkDataClassWithExtension = FileMetaData(
                apkDataClass.path,
                "${apkDataClass.name}.apk",
                null,
                apkDataClass.icon,
                "apk")

            viewModel?.remove(apkDataClassWithExtension)

            // Clearing this owner's earlier observers first keeps repeated calls from stacking
            // callbacks, so the parent gets one report per change.
            viewModel?.files?.removeObservers(viewLifecycleOwner)
            viewModel?.files?.observe(viewLifecycleOwner) { list -> reportCountToParent(list) }
        }
    }

    fun removeApk(apkDataClass: FileData?){
        apkDataClass?.let {
            val apkDataClassWithExtension = FileMetaData(
                apkDataClass.path,
                "${apkDataClass.name}.apk",
                null,
                apkDataClass.icon,
                "apk")

            viewModel?.add(apkDataClassWithExtension)


            viewModel?.files?.removeObservers(viewLifecycleOwner)
            viewModel?.files?.observe(viewLifecycleOwner) { list ->
                reportCountAfterSave(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an attached activity both view models stay null, and every later call through
        // them is skipped.
        if (activity != null) {
            viewModel = ViewModelProvider(requireActivity()).get(FileInfoViewModel::class.java)
            sharedViewModel = ViewModelProvider(requireActivity())[MediaViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView(view)
    }
}
