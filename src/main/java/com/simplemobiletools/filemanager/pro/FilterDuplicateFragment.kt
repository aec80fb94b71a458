/*
 * Shows groups of duplicate files for one category and lets the user act on a chosen group. The
 * category id comes in through newInstance arguments, and onCreate copies it into the shared
 * companion filterType. onViewCreated then sets the title, asks DataViewModel to fetch that
 * category and observes its LiveData. Each list it emits is grouped off the main thread, by hash
 * for photos, videos and audios and by name for documents. setItems then shows either the group
 * list or the empty view, and tapping a group opens BottomSheetDuplicateItems2, whose callback
 * shows a size dialog, refetches and may show an interstitial.
 */
package com.simplemobiletools.filemanager.pro

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import com.beldarex.hiderx.R
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.showInterstitialAd
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.databinding.FilterDuplicateFragmentBinding
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shareit.sharekar.midrop.easyshare.copydata.R as CopyDataR
import java.io.File

class FilterDuplicateFragment : Fragment() {

    private var baseSimpleActivity: BaseSimpleActivity? = null
    private var binding: FilterDuplicateFragmentBinding? = null
    /**
     * Guards trackDuplicateDetected so the event is logged at most once per fragment instance,
     * however often the observers recompute the groups.
     */
    private var duplicateDetectedTracked = false
    var mView: View? = null
    var mainAdapter: FilterDuplicateAdapter? = null
    var viewModel: DataViewModel? = null
    /**
     * Holds the last full list the observer received, before grouping.
     */
    var list: ArrayList<ListItem> = ArrayList()
    /**
     * Each inner list is one group of two or more matching items, built by getDuplicate or
     * getDuplicateDocuments and handed to the adapter.
     */
    var listToShow: ArrayList<ArrayList<ListItem>> = ArrayList()

    companion object {
        // 198 photos, 199 videos, 200 audios, 201 documents
        var filterType: Int? = 0
        // Stores the category id under "idExtra"; onCreate reads it back with the same key.
        fun newInstance(name: Int): FilterDuplicateFragment {
            val fragment = FilterDuplicateFragment()
            val bundle = Bundle()
            bundle.putInt("idExtra", name)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called after every recomputation of listToShow, so it builds a fresh adapter each time
     * instead of updating the old one; taps on a group go to fixedFolderClick.
     */
    internal fun setItems() {
        if (this.listToShow.isNotEmpty()) {
            trackDuplicateDetected()
            if (activity is FilterDuplicateDetailActivity) {
                (activity as FilterDuplicateDetailActivity).resumeAndShowTheAd()
            }
            binding?.zrpFileFilterDuplicate?.visibility = View.GONE
            binding?.duplicateItemsList?.visibility = View.VISIBLE
            mainAdapter = FilterDuplicateAdapter(
                activity as BaseSimpleActivity,
                this.listToShow
            ) { files -> fixedFolderClick(files) }
            binding?.duplicateItemsList?.adapter = mainAdapter

        } else {
            // With no groups, the empty view replaces the list and the host activity is told to
            // hide its ad.
            binding?.zrpFileFilterDuplicate?.visibility = View.VISIBLE
            binding?.duplicateItemsList?.visibility = View.GONE
            if (activity is FilterDuplicateDetailActivity) {
                (activity as FilterDuplicateDetailActivity).hideTheAd()
            }
        }
    }

    /**
     * Depends on filterDuplicateInterstitialAd, which the delete callback increments before
     * calling here, so nothing is shown until that counter has passed 2.
     */
    private fun showAdInterstitial() {
        if (activity != null && !RemoteConfigUtils.isDisabled(requireActivity())) {
            if (filterDuplicateInterstitialAd > 2) {
                activity.showInterstitialAd(null)
            }
        }
    }

    /**
     * Does nothing if the activity is no longer alive; size is displayed exactly as the bottom
     * sheet passed it.
     */
    private fun showDeleteItemsDialog(size: String) {
        if (ThemeUtils.isActivityAlive(activity)) {
            val builder = AlertDialog.Builder(activity)
            val view = activity?.layoutInflater?.inflate(
                AppResources.layout.duplicate_status_dialog,
                null
            )
            builder.setView(view)

            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(
                activity?.resources?.let {
                    ResourcesCompat.getDrawable(it, R.drawable.dialog_background, null)
                }
            )
            view?.findViewById<TextView>(AppResources.id.delete_files_size)?.text = size

            val ok = view?.findViewById<TextView>(AppResources.id.ok_filter)
            // When RemoteConfigUtils.isDisabled is false the dialog closes at once; otherwise the
            // dismissal is deferred to AdShowGate.showAdIfEligible's callback.
            ok?.setOnClickListener {
                if (activity != null) {
                    if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                        dialog.dismiss()
                    } else {
                        AdShowGate.showAdIfEligible(requireActivity()) { dialog.dismiss() }
                    }
                }
            }
            dialog.show()
        }
    }

    private fun trackDuplicateDetected() {
        if (duplicateDetectedTracked) return
        // Captures the application context up front so the background logging does not depend on
        // the fragment still being attached.
        val appContext = context?.applicationContext ?: return
        // Set before launching, so a second call made while the first is still logging is also
        // skipped.
        duplicateDetectedTracked = true
        lifecycleScope.launch(Dispatchers.IO) {
            // Counts every item across all groups: two groups of sizes 2 and 3 log "5".
            val duplicateCount = listToShow.sumOf { it.size }
            if (duplicateCount > 0) {
                AdEventLogger.logTrackedEvent(
                    appContext,
                    "duplicate_detected",
                    mapOf("duplicate_count" to duplicateCount.toString())
                )
            }
        }
    }


    /**
     * Both branches build the same bottom sheet; they differ only in whether it is shown directly
     * or from inside AdShowGate.showAdIfEligible's callback, depending on
     * RemoteConfigUtils.isDisabled.
     */
    fun fixedFolderClick(folder: ArrayList<ListItem>) {

        if (activity != null) {
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                if (context != null) {
                    val bottomSheetDuplicateItems = BottomSheetDuplicateItems2()
                    bottomSheetDuplicateItems.baseSimpleActivity = activity as BaseSimpleActivity
                    bottomSheetDuplicateItems.listDuplicate = folder
                    // Runs after the bottom sheet reports a deletion: it marks the activity result
                    // OK, shows the size dialog, bumps the interstitial counter and asks the view
                    // model to fetch the current category again. The observer registered in
                    // onViewCreated is what turns new data into groups.
                    bottomSheetDuplicateItems.callback = { size ->
                        activity?.setResult(Activity.RESULT_OK)
                        showDeleteItemsDialog(size)
                        filterDuplicateInterstitialAd++
                        when (filterType) {
                            198 -> {
                                if (context != null) {
                                    viewModel?.fetchImages(requireContext())
                                }
                                showAdInterstitial()
                            }

                            199 -> {
                                if (context != null) {
                                    viewModel?.fetchVideos(requireContext(), true)
                                }
                                showAdInterstitial()

                            }

                            200 -> {
                                if (context != null) {
                                    viewModel?.fetchAudios(requireContext(), true)
                                }

                                showAdInterstitial()
                            }

                            201 -> {
                                if (context != null) {
                                    viewModel?.fetchDocuments(requireContext())
                                }
                                showAdInterstitial()
                            }


                        }

                    }
                    // The sheet is only shown when the host exposes a supportFragmentManager; with
                    // a null activity nothing opens.
                    activity?.supportFragmentManager?.let { bottomSheetDuplicateItems.show(it, "") }
                }

            } else {
                // The whole sheet setup runs inside the gate's callback, so the context check is
                // repeated there, since the fragment may have detached by then.
                AdShowGate.showAdIfEligible(requireActivity()) {
                    if (context != null) {
                        val bottomSheetDuplicateItems = BottomSheetDuplicateItems2()
                        bottomSheetDuplicateItems.baseSimpleActivity = activity as BaseSimpleActivity
                        bottomSheetDuplicateItems.listDuplicate = folder
                        bottomSheetDuplicateItems.callback = { size ->
                            activity?.setResult(Activity.RESULT_OK)
                            showDeleteItemsDialog(size)
                            filterDuplicateInterstitialAd++

                            when (filterType) {
                                198 -> {
                                    if (context != null) {
                                        viewModel?.fetchImages(requireContext())
                                    }
                                    showAdInterstitial()
                                }

                                199 -> {
                                    if (context != null) {
                                        viewModel?.fetchVideos(requireContext(), true)
                                    }
                                    showAdInterstitial()

                                }

                                200 -> {
                                    if (context != null) {
                                        viewModel?.fetchAudios(requireContext(), true)
                                    }
                                    showAdInterstitial()
                                }

                                201 -> {
                                    if (context != null) {
                                        viewModel?.fetchDocuments(requireContext())
                                    }
                                    showAdInterstitial()
                                }


                            }

                        }
                        activity?.supportFragmentManager?.let { bottomSheetDuplicateItems.show(it, "") }
                    }
                }

            }
        }

    }

    /**
     * Groups items by their hash and keeps only groups with more than one member. For hashes a, b,
     * a, null it returns one group holding the first and third items. mutableMapOf keeps insertion
     * order, so groups follow the first appearance of each hash.
     */
    suspend fun getDuplicate(files: ArrayList<ListItem>): ArrayList<ArrayList<ListItem>> {
        return withContext(Dispatchers.IO) {
            val arrayList = ArrayList<ArrayList<ListItem>>()
            val hashMap = mutableMapOf<String, ArrayList<ListItem>>()
            for (file in files) {
                file.name.contains("fileManagerInvite")
                // Items whose hash is null are skipped, since nothing shows they are duplicates.
                // Keys are the hash itself.
                val key = file.hash ?: continue
                // First occurrence of a key starts a new single-item group; later ones append to
                // it.
                if (hashMap.containsKey(key)) {
                    hashMap[key]?.add(file)
                } else {
                    val arrayList2 = ArrayList<ListItem>()
                    arrayList2.add(file)
                    hashMap[key] = arrayList2
                }
            }
            // Single-item groups are dropped here, so an empty or all-unique input yields an empty
            // result.
            for (strKey in hashMap.keys) {
                val dupIndicesList = hashMap[strKey]
                if (dupIndicesList != null && dupIndicesList.size > 1) {
                    arrayList.add(dupIndicesList)
                }
            }
            arrayList
        }
    }


    /**
     * Same grouping as getDuplicate but keyed on the file name, and every item is included. Two
     * files both named "a.pdf" form one group regardless of content or folder.
     */
    suspend fun getDuplicateDocuments(files: ArrayList<ListItem>): ArrayList<ArrayList<ListItem>> {
        return withContext(Dispatchers.IO) {
            val arrayList = ArrayList<ArrayList<ListItem>>()
            val hashMap = mutableMapOf<String, ArrayList<ListItem>>()
            for (file in files) {
                val file1 = file
                if (hashMap.containsKey(file1.name)) {
                    hashMap[file1.name]?.add(file)
                } else {
                    val arrayList2 = ArrayList<ListItem>()
                    arrayList2.add(file)
                    hashMap[file1.name] = arrayList2
                }
            }
            for (strKey in hashMap.keys) {
                val dupIndicesList = hashMap[strKey]
                if (dupIndicesList != null && dupIndicesList.size > 1) {
                    arrayList.add(dupIndicesList)
                }
            }
            arrayList
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // filterType lives in the companion, so it is shared by all instances and holds the id
        // from whichever fragment ran onCreate last; it becomes null if no arguments were set.
        FilterDuplicateFragment.filterType = arguments?.getInt("idExtra")
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
// inflate a fragment view
        binding = FilterDuplicateFragmentBinding.inflate(inflater, container, false);
        mView = binding?.root
        if (activity is BaseSimpleActivity) {
            baseSimpleActivity = activity as BaseSimpleActivity
            // The view model is created only when the host is a BaseSimpleActivity; otherwise it
            // stays null and every viewModel?. call in this class does nothing.
            viewModel = ViewModelProvider(this).get(DataViewModel::class.java)
        }
        return mView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backk?.setOnClickListener {
            activity?.onBackPressed()
        }

        // Each case follows the same order: set the title, start the fetch, then observe the
        // matching LiveData with viewLifecycleOwner, so observation stops with the view.
        when (filterType) {
            198 -> {

                binding?.fragmentTitle?.text = getString(R.string.images)
                if (context != null) {
                    viewModel?.fetchImages(requireContext())
                }
                viewModel?.getPhotos()?.observe(viewLifecycleOwner, Observer {
                    // lifecycleScope runs on the main thread, and getDuplicate does its work on IO
                    // and returns here, so setItems touches the views on the main thread.
                    lifecycleScope.launch {
                        if (it.isNotEmpty() || it.size == 0) {
                            list = it as ArrayList<ListItem>
                            listToShow = getDuplicate(list)
                            setItems()
                        }
                    }

                })
            }

            199 -> {
                binding?.fragmentTitle?.text = getString(R.string.videos)
                if (context != null) {
                    viewModel?.fetchVideos(requireContext(), true)
                }
                viewModel?.getVideos()?.observe(viewLifecycleOwner, Observer {
                    if (it.isNotEmpty() || it.size == 0) {
                        this.list = it as ArrayList<ListItem>
                        // Here the list is stored before the coroutine starts, and setItems is
                        // explicitly switched to Dispatchers.Main after the grouping.
                        lifecycleScope.launch {
                            listToShow = getDuplicate(list)
                            withContext(Dispatchers.Main) {
                                setItems()
                            }

                        }

                    }

                })
            }

            200 -> {
                binding?.fragmentTitle?.text = getString(R.string.audios)
                if (context != null) {
                    viewModel?.fetchAudios(requireContext(), true)
                }
                viewModel?.getAudios()?.observe(viewLifecycleOwner, Observer {
                    lifecycleScope.launch {
                        if (it.isNotEmpty() || it.size == 0) {
                            this@FilterDuplicateFragment.list = it as ArrayList<ListItem>
                            listToShow = getDuplicate(list)
                            setItems()
                        }

                    }

                })

            }

            201 -> {
                binding?.fragmentTitle?.text = getString(CopyDataR.string.documents)
                if (context != null) {
                    viewModel?.fetchDocuments(requireContext())
                }
                viewModel?.getDocuments()?.observe(viewLifecycleOwner, Observer {
                    lifecycleScope.launch {
                        if (it.isNotEmpty() || it.size == 0) {
                            list = it as ArrayList<ListItem>
                            // Documents are matched by name rather than by hash.
                            listToShow = getDuplicateDocuments(list)
                            setItems()
                        }
                    }

                })
            }


        }
    }

}
