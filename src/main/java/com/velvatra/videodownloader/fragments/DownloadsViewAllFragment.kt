/*
 * Shows a single completed-downloads list under a back button, without tabs. On each view creation
 * it reuses the FragmentDownloads that the child manager already holds in the container, or
 * creates one. It then hands that fragment the banner listener and adds it only if it is not yet
 * added, so recreation does not stack copies.
 */
package com.velvatra.videodownloader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.FragmentDownloads
import com.velvatra.videodownloader.databinding.LayoutDownloadsViewAllBinding

class DownloadsViewAllFragment : Fragment() {

    private var _binding: LayoutDownloadsViewAllBinding? = null
    private val binding: LayoutDownloadsViewAllBinding get() = _binding!!

    /**
     * Must be set before onViewCreated, since it is copied to the child only there.
     */
    var mBannerListener: ShowHideBannerListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutDownloadsViewAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // Any failure while finding or adding the child is swallowed, leaving the container empty.
        runCatching {
            val downloadsFragment = childFragmentManager.findFragmentById(AppResources.id.downloads_container)
                as? FragmentDownloads ?: FragmentDownloads()
            downloadsFragment.bannerListener = mBannerListener
            if (!downloadsFragment.isAdded) childFragmentManager.beginTransaction()
                .add(AppResources.id.downloads_container, downloadsFragment).commit()
        }
    }
}
