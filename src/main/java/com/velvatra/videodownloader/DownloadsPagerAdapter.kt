/*
 * Two-page pager: page 1 is the progress fragment, which gets both listeners, and every other
 * position gets the downloads list, which gets only the banner listener. The listeners are read
 * when getItem builds a page, so changing these vars later affects only pages built afterwards.
 */
package com.velvatra.videodownloader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velvatra.videodownloader.fragments.ShowHideBannerListener

internal class DownloadsPagerAdapter(
    fragmentManager: FragmentManager,
    var downloadListener: DownloadManager.OnDownloadFinishedListener?,
    var mBannerListener: ShowHideBannerListener?
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {

        return if (position == 1) {
            FragmentProgress.getInstance(downloadListener, mBannerListener)
        }
        else {
            FragmentDownloads().apply {
                bannerListener = mBannerListener
            }
        }
    }
}
