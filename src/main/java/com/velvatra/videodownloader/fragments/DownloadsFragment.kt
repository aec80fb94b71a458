/*
 * Shows downloads in a two-tab pager, with completed downloads on page 0 (FragmentDownloads) and
 * in-progress downloads on page 1 (FragmentProgress), and shows or hides the banner ad depending
 * on whether the current page's list is empty. Both tab selection and the banner-loaded callback
 * get the page from the adapter's instantiateItem and read its list size. A finished download
 * refreshes page 0 on the main thread. The flag stored by getInstance is read in onCreate and,
 * when true, opens the progress page once the view is built.
 */
package com.velvatra.videodownloader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsLogger
import com.example.resources.R
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.DownloadManager
import com.velvatra.videodownloader.DownloadsPagerAdapter
import com.velvatra.videodownloader.FragmentDownloads
import com.velvatra.videodownloader.FragmentProgress
import com.velvatra.videodownloader.databinding.FragmentDownloadsBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DownloadsFragment() : BaseFragment(), DownloadManager.OnDownloadFinishedListener, ShowHideBannerListener {
    private var _binding: FragmentDownloadsBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView, which is why the callbacks below that
     * may arrive at other times wrap their access in runCatching.
     */
    private val binding: FragmentDownloadsBinding get() = _binding!!
    private var pagerAdapter: DownloadsPagerAdapter? = null
    /**
     * Nullable because onCreate assigns arguments?.getBoolean, which yields null without
     * arguments; only an explicit true opens the progress page.
     */
    private var showProgressExtra: Boolean? = false


    override fun hideBanner() {
        hideAd()
    }

    override fun onBannerAdLoaded() {
        runCatching {
            // Gets the page at the pager's current position and branches on its type; any
            // exception, such as a missing binding, is swallowed by runCatching.
            when (val fragment = pagerAdapter?.instantiateItem(binding.downloadViewPager, binding.downloadViewPager.currentItem)) {
                is FragmentDownloads -> {
                    when {
                        // A null list matches neither branch and leaves the banner unchanged; an
                        // empty list hides it and a non-empty one, e.g. size 2, shows it.
                        fragment.downloadsList?.size == 0 -> hideBanner()
                        (fragment.downloadsList?.size ?: 0) > 0 -> resumeAndShowAd()
                    }
                }

                is FragmentProgress -> {
                    when {
                        fragment.adapter?.downloads?.size == 0 -> hideBanner()
                        (fragment.adapter?.downloads?.size ?: 0) > 0 -> resumeAndShowAd()
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to false.
        showProgressExtra = arguments?.getBoolean(SHOW_PROGRSS_EXTRA, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }

    override fun onDownloadFinished(downloadedFile: File?) {
        // The lifecycle scope cancels this block once the fragment is destroyed, and the main
        // dispatcher keeps view access on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isAdded) {
                runCatching {
                    // Always targets page 0, the completed list, whichever page is showing.
                    val fragment = binding.downloadViewPager.adapter?.instantiateItem(binding.downloadViewPager, 0)
                    if (fragment != null && fragment is FragmentDownloads) {
                        fragment.refreshData()
                    }
                }

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // Tabs are added in pager order, so tab positions 0 and 1 match the pages the selection
        // listener casts to.
        binding.downloadsTab.addTab(binding.downloadsTab.newTab().also {
            it.text = this@DownloadsFragment.getString(R.string.completed)
        })
        binding.downloadsTab.addTab(binding.downloadsTab.newTab().also {
            it.text = this@DownloadsFragment.getString(AppResources.string.progress)
        })


        // Pages are held by this fragment's child manager, so they follow this view's lifecycle.
        pagerAdapter = childFragmentManager.let {
            DownloadsPagerAdapter(it, this, this)
        }
        binding.downloadViewPager.adapter = pagerAdapter
        // Moves the tab indicator when the user swipes, while the tab listener below moves the
        // pager when a tab is tapped.
        binding.downloadViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.downloadsTab))
        binding.downloadsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // For example, selecting tab 1 with three active downloads shows the ad, and with
                // none it shows the empty state on the progress page and hides the ad.
                when (tab.position) {
                    0
                    -> {
                        val fragment = (binding.downloadViewPager.adapter as DownloadsPagerAdapter?)
                            ?.instantiateItem(
                                binding.downloadViewPager, 0
                            ) as FragmentDownloads?
                        (fragment?.downloadsList?.size ?: 0).let {
                            if (it > 0) {
                                resumeAndShowAd()
                            } else  hideAd()
                        }

                        AnalyticsLogger.logEvent(context, "tab_download", "TAB_TYPE", "COMPLETED")
                    }

                    1
                    -> {
                        AnalyticsLogger.logEvent(context, "tab_download", "TAB_TYPE", "DOWNLOADING")

                        val fragment = (binding.downloadViewPager.adapter as DownloadsPagerAdapter?)
                            ?.instantiateItem(
                                binding.downloadViewPager, 1
                            ) as FragmentProgress?
                        (fragment?.adapter?.downloads?.size ?: 0).let {
                            if (it > 0) {
                                resumeAndShowAd()
                            } else {
                                fragment?.showZrp()
                                hideAd()
                            }
                        }
                    }
                }
                // Taps move the pager only here, after the ad decision for the new page.
                binding.downloadViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Runs after both listeners are attached, so the page change selects tab 1 and its ad
        // check runs.
        if (showProgressExtra == true) {
            binding.downloadViewPager.currentItem = 1
        }
    }

    companion object {
        /**
         * The flag goes into the arguments Bundle, which the system restores when it recreates the
         * fragment.
         */
        fun getInstance(showProgressExtra: Boolean): DownloadsFragment {
            return DownloadsFragment().apply {
                val extra = Bundle()
                extra.putBoolean(SHOW_PROGRSS_EXTRA, showProgressExtra)
                this.arguments = extra
            }
        }
    }

    override fun showBanner() {
        resumeAndShowAd()
    }
}
