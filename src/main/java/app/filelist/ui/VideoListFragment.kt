/*
 * Shows videos from the activity-scoped MediaViewModel's videos LiveData in a RecyclerView, with a
 * count line or an empty view. addVideo and removeVideo turn a SongData into a FileMetaData tagged
 * "video" and update the activity-scoped FileInfoViewModel. Both then re-observe its files to
 * report the count to the parent fragment. The view model is fetched in onCreate, the binding root
 * is returned from onCreateView, and onViewCreated wires the adapter and observer.
 */
package app.filelist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.VideoListAdapter
import app.binding.FileInfoBinding
import app.media.ViewUtils
import app.media2.MediaViewModel
import app.model2.SongData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class VideoListFragment : Fragment() {

    /**
     * Resolved on first use through requireActivity, which throws if the fragment is not attached
     * at that moment.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[FileInfoViewModel::class.java] }
    private var adapter: VideoListAdapter? = null
    private var sharedViewModel: MediaViewModel? = null

    /**
     * The same inflated hierarchy serves every view this fragment creates, so setUpRecyclerView
     * can run more than once on one RecyclerView.
     */
    private val binding by lazy { FileInfoBinding.inflate(this.layoutInflater)}
    @SuppressLint("NotifyDataSetChanged")
    private fun setUpRecyclerView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Because the RecyclerView is reused across view recreation, checking the decoration count
        // adds the divider only once.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        adapter = VideoListAdapter(binding.recyclerView, this)
        binding.recyclerView.adapter = adapter

        // Example: five videos set the count text to "5 " plus the videos string and show the
        // list; null or empty shows emptyView and hides the list.
        sharedViewModel?.videos?.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                binding.countText.text = list.size.toString() + " " + getString(R.string.videos)
                ViewUtils.hideView(binding.emptyView)
                ViewUtils.showView(binding.recyclerView)

                adapter?.items = list
                adapter?.notifyDataSetChanged()
            }
            else{
                ViewUtils.showView(binding.emptyView)
                ViewUtils.hideView(binding.recyclerView)
            }
        }
    }

    fun removeVideo(audioDataClass: SongData?){
        audioDataClass?.let {
            // The entry is built from data, name and imageUri with null in the fourth slot and
            // type "video"; addVideo builds the same shape.
            val data = FileMetaData(
                audioDataClass.data,
                audioDataClass.name,
                audioDataClass.imageUri,
                null,
                "video")

            viewModel.add(data)

            // Clearing earlier observers from this owner keeps repeated calls from stacking
            // callbacks.
            viewModel.files?.removeObservers(viewLifecycleOwner)
            viewModel.files?.observe(viewLifecycleOwner) { list ->
                reportCountAfterSave(list)
            }
        }
    }

    /**
     * Unlike reportCountToParent, a null or empty list reports nothing here, so the parent keeps
     * whatever it showed before.
     */
    private fun reportCountAfterSave(list: List<*>?) = runCatching {
        if (!list.isNullOrEmpty()) (parentFragment as? ImageParentCallback)?.showCount(list.size)
    }

    fun addVideo(audioDataClass: SongData?){
        audioDataClass?.let {
            val data = FileMetaData(
                audioDataClass.data,
                audioDataClass.name,
                audioDataClass.imageUri,
                null,
                "video")

            viewModel.remove(data)

            viewModel.files?.removeObservers(viewLifecycleOwner)
            viewModel.files?.observe(viewLifecycleOwner){ list ->
                reportCountToParent(list)
            }
        }
    }

    /**
     * A non-empty list sends its size, an empty one calls showEmpty and null sends nothing;
     * runCatching swallows any exception the callback throws.
     */
    private fun reportCountToParent(list: List<*>?) = runCatching {
        if (list != null) {
            if (list.isNotEmpty()) (parentFragment as? ImageParentCallback)?.showCount(list.size)
            else (parentFragment as? ImageParentCallback)?.showEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives this fragment the same MediaViewModel instance as other
        // fragments of that activity.
        sharedViewModel = ViewModelProvider(requireActivity())[MediaViewModel::class.java]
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

        setUpRecyclerView()
    }
}
