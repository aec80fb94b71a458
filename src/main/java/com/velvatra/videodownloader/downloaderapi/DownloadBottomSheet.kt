/*
 * Shows a bottom sheet that acts as a loader while link data is fetched, then offers download
 * choices based on how many items come back. The companion functions show the sheet, find it, or
 * dismiss it. When a sheet tagged LOADER is already added, show() reuses it; otherwise it creates
 * a new one. The url and flags travel in fragment arguments, and lazy properties read them.
 * loadData() collects the view model's flow for that url and takes one of three paths: for no
 * items it falls back to the web or an error message, a single item goes to a BottomSheetUtility
 * sheet, and several items fill separate video and photo lists with a quality picker. Clicking the
 * title starts downloads from the video list, then the photo list.
 */
package com.velvatra.videodownloader.downloaderapi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velvatra.videodownloader.AdapterScript
import com.velvatra.videodownloader.BottomSheetUtility
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.fragments.ScriptModel
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvatra.videodownloader.databinding.DownloadBottomSheetLayoutBinding
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastFactory
import extensions.gone

class DownloadBottomSheet : BottomSheetDialogFragment() {

    /**
     * This is true only for a sheet newly created by show(), which makes onCreateView start
     * loading. A sheet from showLoader has no arguments, so it waits until show() reuses it and
     * calls loadData() itself.
     */
    private val init by lazy {
        arguments?.getBoolean("init") ?: false
    }

    /**
     * The provider is given this fragment, so the view model belongs to this sheet rather than to
     * the activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[DownloadApiViewModel::class.java]
    }

    /**
     * The binding is inflated once, without a parent, and onCreateView returns its root. Both
     * loadData() and the click handlers reach the same views through it.
     */
    private val binding by lazy {
        DownloadBottomSheetLayoutBinding.inflate(layoutInflater)
    }

    /**
     * This becomes an empty string when no url argument was set, as with a sheet from showLoader.
     */
    val url by lazy {
        arguments?.getString("url") ?: ""
    }

    internal val fromPaste by lazy {
        arguments?.getBoolean("from_paste") ?: false
    }

    /**
     * This is filled from urlBody.formJson and passed back to the view model inside the UrlBody
     * that loadData() builds.
     */
    private val fromJson by lazy {
        arguments?.getBoolean("from_json") ?: false
    }


    companion object {
        /**
         * This is the fixed tag shared by showLoader, hideLoader and show() to find the one loader
         * sheet.
         */
        private const val LOADER = "LOADER"
        const val INSTAGRAM = "INSTAGRAM"
        const val FB = "FACEBOOK"
        const val SNAP_CHAT = "SNAP_CHAT"
        const val TIKTOK = "TIKTOK"
        const val TWITTER = "TWITTER"
        fun showLoader(fragmentManager: FragmentManager) {
            DownloadBottomSheet().show(fragmentManager, LOADER)
        }

        /**
         * The sheet is dismissed only when the fragment under LOADER is a DownloadBottomSheet.
         * Anything thrown by the lookup or by dismiss() is ignored.
         */
        fun hideLoader(fragmentManager: FragmentManager) {
            try {
                val fragment = fragmentManager.findFragmentByTag(LOADER)
                if (fragment is DownloadBottomSheet) {
                    fragment.dismiss()
                }
            } catch (_: Throwable) {
            }
        }


        fun show(
            fragmentManager: FragmentManager,
            urlBody: UrlBody,
            tag: String,
            fromPaste: Boolean = false
        ) {
            // An already added loader is reused rather than stacking a second sheet. init is false
            // so nothing loads twice, and loadData() runs directly. The reused sheet keeps the tag
            // LOADER, so the passed tag goes in its arguments for loadData() to pass on.
            val fragment = fragmentManager.findFragmentByTag(LOADER)
            if (fragment != null && fragment.isAdded) {
                if (fragment is DownloadBottomSheet) {
                    fragment.arguments = Bundle().apply {
                        putString("url", urlBody.url)
                        putBoolean("from_paste", fromPaste)
                        putBoolean("from_json", urlBody.formJson)
                        putBoolean("init", false)
                        putString("tag", tag)
                    }
                    fragment.loadData()
                }
            } else {
                // A new sheet gets no "tag" argument, so loadData() falls back to the tag passed
                // to show() here.
                val fragment = DownloadBottomSheet().apply {
                    arguments = Bundle().apply {
                        putString("url", urlBody.url)
                        putBoolean("from_paste", fromPaste)
                        putBoolean("from_json", urlBody.formJson)
                        putBoolean("init", true)
                    }
                }
                fragment.show(fragmentManager, tag)
            }
        }

    }

    /**
     * This returns null when the host activity does not implement OpenInWebLister or the fragment
     * is detached, so callers use safe calls.
     */
    internal fun getOpenInWebLister(): OpenInWebLister? {
        return activity as? OpenInWebLister
    }

    /**
     * The dismissal is posted to the main looper so it can be requested from callbacks on any
     * thread. dismissAllowingStateLoss does not require the state to be unsaved, and any error is
     * swallowed.
     */
    internal fun closeBottomSheet() {
        Handler(Looper.getMainLooper()).post {
            try {
                dismissAllowingStateLoss()
            } catch (e: Throwable) {
            }
        }
    }


    /**
     * The returned Job runs in lifecycleScope, so collection stops when the fragment is destroyed.
     * The tag from the arguments wins over the fragment's own tag because a reused loader is still
     * tagged LOADER.
     */
    fun loadData() = lifecycleScope.launch {
        val tag = arguments?.getString("tag") ?: this@DownloadBottomSheet.tag
        viewModel.getVideoData(UrlBody(url, fromJson), tag)
            .collect { listOfItems ->
                if (listOfItems.isEmpty()) {
                    // With no items, a pasted link is opened in the web through the activity
                    // listener, while any other link shows an error sheet. The sheet closes in
                    // both cases.
                    try {
                        if (fromPaste) {
                            val listener = getOpenInWebLister()
                            listener?.openUrl(UrlBody(url))
                        }else{
                            activity?.let {
                                BottomSheetUtility.showMessageBottomSheet(
                                    it,
                                    "Error",
                                    "Failed to fetch data. Please try again later."
                                )
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    closeBottomSheet()
                }else if (listOfItems.size == 1) {
                    try {
                        val item = listOfItems.firstOrNull()
                        // Reversing puts the last variant first. For example, variants [360p,
                        // 720p] give listQualities[0] as 720p, and its url is used below. A null
                        // url or quality becomes "".
                        val listQualities = item?.variants?.reversed()?.map {
                            ScriptModel(it?.url ?: "", it?.quality ?: "", "", false)
                        }?.toMutableList() ?: ArrayList()
                        if (listQualities.isEmpty()) {
                            // return@collect only ends the handling of this emission. The sheet is
                            // closed, and the flow keeps being collected.
                            return@collect closeBottomSheet()
                        }
                        // The type is compared ignoring case. A null type is not "photo", so it
                        // takes the video path.
                        if (item?.type.equals("photo", true)) {
                            BottomSheetUtility.imageParserBottomSheet(
                                requireActivity(),
                                binding.singleViewImage,
                                listQualities[0].str,
                                "IMAGE",
                                ""
                            ) {
                                closeBottomSheet()
                            }
                        } else {
                            // The thumbnail falls back to the chosen quality url. The file name is
                            // the current time in milliseconds with the extension mp4.
                            BottomSheetUtility.showParseDirectVideo(
                                requireActivity(),
                                binding.singleView,
                                listQualities[0].str,
                                listOfItems.firstOrNull()?.thumb ?: listQualities[0].str,
                                "" + System.currentTimeMillis(),
                                "mp4",
                                listQualities
                            ) {
                                closeBottomSheet()
                            }
                        }
                    } catch (_: Throwable) {
                    }
                }else{
                    binding.loader.visibility = View.GONE
                    binding.main.visibility = View.VISIBLE
                    Utils.nativeAdBtmSheet(requireActivity(), false, binding.nativeContainer)
                    val videoRecycler = binding.videoRecyclerView
                    // When the item is null, the adapter callback hides the quality list.
                    // Otherwise it shows the item's variants in reversed order with vDetail's url
                    // marked as selected. Picking a quality hides the list again and hands the url
                    // and length to the adapter currently on videoRecyclerView.
                    val adapter = DownloadApiAdapter(
                        context, tag
                    ) { iItem, vDetail ->
                        if (iItem == null) {
                            binding.qualityRecyclerView.hide()
                            return@DownloadApiAdapter
                        }
                        val listQualities = (iItem.variants?.map {
                            ScriptModel(it?.url ?: "", it?.quality ?: "", "", false)
                        } ?: emptyList()).toMutableList()
                        listQualities.reverse()
                        binding.qualityRecyclerView.show()
                        binding.qualityRecyclerView.adapter =
                            AdapterScript(listQualities, activity) { url, _, _, length ->
                                binding.qualityRecyclerView.hide()
                                val listAdapterH = binding.videoRecyclerView.adapter as? DownloadApiAdapter
                                listAdapterH?.setDownloadUrl(url, length)
                            }.apply {
                                setLastSelected(vDetail?.url)
                            }
                    }
                    try {
                        // Items count as videos when their type equals "video" in any case or
                        // contains "gif" in lowercase. A type of "GIF" therefore is not listed
                        // here.
                        adapter.submitList(listOfItems.filter {
                            (it.type.equals("video", true))
                                    || it.type?.contains("gif") == true
                        })
                        if (adapter.currentList.isEmpty()) {
                            binding.videoTxt.hide()
                            binding.videoRecyclerView.hide()
                            binding.view3.gone()
                        }
                        binding.videoTxt.text = "Videos : ${adapter.currentList.size}"
                    } catch (_: Throwable) {
                    }
                    videoRecycler.adapter = adapter
                    // The callback is empty, so tapping a photo item opens no quality picker.
                    val adapter2 = DownloadApiAdapter(
                        context, tag
                    ) { iItem, vDetail ->
                    }


                    try {
                        adapter2.submitList(listOfItems.filter { it.type.equals("photo", true) })
                        if (adapter2.currentList.isEmpty()) {
                            binding.photoTxt.hide()
                            binding.photoRecyclerView.hide()
                            binding.view3.hide()
                        }
                        binding.photoTxt.text = "Photos : ${adapter2.currentList.size}"
                    } catch (_: Throwable) {
                    }
                    binding.photoRecyclerView.adapter = adapter2
                }
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reused sheets are loaded by show() instead, so this check keeps the data from loading
        // twice.
        if (init) {
            loadData()
        }
        // The video adapter reports true or false through its callback. True closes the sheet,
        // while false is remembered and the photo adapter is tried next. The toast appears only
        // when both report false. Each callback switches to Main before touching views. If the
        // video list has no DownloadApiAdapter, the photo list is not tried.
        binding.titleView.setOnClickListener {
            val hAdapter = binding.videoRecyclerView.adapter
            if (hAdapter is DownloadApiAdapter) {
                hAdapter.downloadItems(context) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        var checkOneItem = false
                        if (it) {
                            closeBottomSheet()
                        } else {
                            checkOneItem = true
                        }
                        val hAdapter2 = binding.photoRecyclerView.adapter
                        if (hAdapter2 is DownloadApiAdapter) {
                            hAdapter2.downloadItems(context) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    if (it) {
                                        closeBottomSheet()
                                    } else if (checkOneItem) {
                                        context?.let {
                                            ToastFactory.create(
                                                it,
                                                getString(R.string.please_select_at_least_one_item)
                                            ).show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return binding.root
    }
}
