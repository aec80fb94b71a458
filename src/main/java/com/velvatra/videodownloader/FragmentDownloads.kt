/*
 * Lists downloaded videos from the public download folder, switching between that list and an
 * empty-state image. Once the view exists, the view model is asked to scan the folder and its
 * recentVideos LiveData is observed for the view's lifetime. Each emission either shows the list
 * and the banner, or shows the empty image and hides the banner. Deleting a row edits the held
 * list in place, and an OK result from an activity started through resultLauncher triggers a
 * rescan.
 */
package com.velvatra.videodownloader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.hide
import app.ui.show
import com.velvatra.videodownloader.databinding.DownloadsProgressBinding
import com.velvatra.videodownloader.datamodel.DownloadVideo
import com.velvatra.videodownloader.fragments.ShowHideBannerListener
import com.velvatra.videodownloader.viewModel.RecentVideoViewModal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentDownloads : Fragment() {

    private var _binding: DownloadsProgressBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var mVideoViewModel: RecentVideoViewModal? = null
    private var recentVideoAdapter: RecentDownloadedVideoAdapter? = null
    /**
     * Holds the same list instance that recentVideos last emitted, so deleting a row changes that
     * emitted list too.
     */
    var downloadsList: MutableList<DownloadVideo>? = null
    var bannerListener: ShowHideBannerListener? = null


    companion object {
        fun getInstance(): FragmentDownloads = FragmentDownloads()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DownloadsProgressBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing the adapter makes the first emission on the next view build a fresh adapter and
        // attach it to the new RecyclerView.
        recentVideoAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideoViewModel = ViewModelProvider(this)[RecentVideoViewModal::class.java]
        loadRecentDownloaded()
    }

    private fun loadRecentDownloaded() {

        viewLifecycleOwner.lifecycleScope.launch {
            // The folder path is read on the IO dispatcher, and the scan request is then made back
            // on the coroutine's original dispatcher.
            mVideoViewModel?.getRecentVideoFile(
                withContext(Dispatchers.IO) {
                    StorageUtils.publicDownloadedVideoStorageDir.absolutePath
                }
            )
            mVideoViewModel?.recentVideos?.observe(viewLifecycleOwner){
                downloadsList = it

                // A null list counts as size 0 and takes the empty branch.
                if ((it?.size?: 0 ) > 0){
                    hideZrp()
                    bannerListener?.showBanner()
                    // The adapter and layout manager are set up once per view; later emissions only submit
                    // the new list.
                    if (recentVideoAdapter == null){
                        recentVideoAdapter = RecentDownloadedVideoAdapter(
                            true, resultLauncher
                        ) {
                            // The callback argument is a row position; removing index 0 from a
                            // one-item list leaves size 0, which switches to the empty image
                            // below.
                            downloadsList?.removeAt(it)
                            recentVideoAdapter?.submitList(downloadsList)
                            recentVideoAdapter?.notifyDataSetChanged()
                            if (downloadsList?.size == 0){
                                bannerListener?.hideBanner()
                                showZrp()
                            }
                        }
                        binding.rvDownloads.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
                        binding.rvDownloads.adapter = recentVideoAdapter
                    }
                    recentVideoAdapter?.submitList(it)

                }else{
                    showZrp()
                    bannerListener?.hideBanner()
                }
            }
        }

    }


    // Shows the list and hides the empty-state image
    private fun hideZrp(){
        binding.imgZrp.hide()
        binding.rvDownloads.show()
    }

    // Shows the empty-state image and hides the list
    private fun showZrp(){
        binding.imgZrp.show()
        binding.rvDownloads.hide()
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshData()
        }
    }



    fun refreshData() {
        // Uses the fragment's lifecycleScope, not the view's, so it can run while no view exists;
        // this method never touches the views, so any new list reaches the screen through the
        // recentVideos observer.
        lifecycleScope.launch {
            mVideoViewModel?.getRecentVideoFile(
                withContext(Dispatchers.IO) {
                    StorageUtils.publicDownloadedVideoStorageDir.absolutePath
                }
            )
        }
    }


}
