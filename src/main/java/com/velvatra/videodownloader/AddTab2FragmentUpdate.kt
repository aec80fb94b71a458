/*
 * Shows a newly added tab. It sets the tab-count label and selected position from dbTabCount, then
 * either attaches a first BrowserFragment for the URL or moves the existing fragment to the last
 * entry of browserLists. It runs on the main thread after addTab2InsertRow has filled both.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import com.velvatra.videodownloader.fragments.BrowserFragment
import kotlin.jvm.internal.Ref

internal fun addTab2FragmentUpdate(
    activity: BrowserActivity,
    dbTabCount: Ref.IntRef,
    tabUrl: String
) {
    activity.binding.actionViewTabs?.text = "${dbTabCount.element}"
    // With three stored rows, the label reads 3 and selectedPosition becomes 2, the zero-based
    // index of the last tab.
    activity.selectedPosition = dbTabCount.element - 1
    if (activity.browserFragment == null) {
        val bundle = Bundle()
        bundle.putString("URL_EXTRA", tabUrl)
        activity.browserFragment = BrowserFragment()
        activity.browserFragment?.arguments = bundle
        activity.browserFragment?.setPageRightButtonState = activity.setPageRightButtonState
        activity.browserFragment?.activityFragmentListener = activity
        try {
            activity.supportFragmentManager
                .beginTransaction()
                .add(R.id.video_tab_frames, activity.browserFragment!!)
                .commit()
        } catch (exception: Exception) {
            // a failed transaction leaves no fragment assigned
            activity.browserFragment = null
        }
    } else {
        activity.browserFragment?.let {
            val lastIndex = activity.browserLists[activity.browserLists.size - 1]
            it.changeTab(lastIndex)
        }
    }

}
