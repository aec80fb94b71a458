/*
 * Ties VideoList to a BrowserFragment. Deleting an item refreshes the fragment's found-videos bar
 * and then, in a coroutine on the fragment's lifecycle scope, shows the download queue's size in
 * the downloading bottom view.
 */
package com.velvatra.videodownloader.fragments

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.VideoList
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import kotlinx.coroutines.launch

/**
 * Construction throws if activity is null or if view is not a RecyclerView.
 */
class FoundVideosList(
    private val fragment: BrowserFragment,
    activity: FragmentActivity?,
    view: View?
) : VideoList(activity!!, view as RecyclerView) {

    override fun onItemDeleted(fromDeleted: Boolean) {
        fragment.updateFoundVideosBar()
        fragment.lifecycleScope.launch {
            fragment.context?.let { ctx ->
                fragment.showDownloadingBottomView(DownloadQueuesNew.load(ctx).list.size)
            }
        }
    }
}
