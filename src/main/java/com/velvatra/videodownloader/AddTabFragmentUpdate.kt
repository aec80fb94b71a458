/*
 * Does the same display step as addTab2FragmentUpdate, but it first calls removeBrowserManager and
 * catches every Throwable, so a failure here never reaches addTabInsertRow. Either a new
 * BrowserFragment, given the URL under URL_EXTRA, is added to video_tab_frames, or the existing
 * fragment changes to the last entry of browserLists.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import com.velvatra.videodownloader.fragments.BrowserFragment
import kotlin.jvm.internal.Ref

internal fun addTabFragmentUpdate(
    activity: BrowserActivity,
    dbTabCount: Ref.IntRef,
    tabUrl: String
) {
    try {
        activity.removeBrowserManager()
        activity.binding.actionViewTabs?.text = "${dbTabCount.element}"
        activity.selectedPosition = dbTabCount.element - 1
        // The fragment is built only once, and later tabs reuse it through changeTab.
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
                // a failed transaction is ignored
            }
        } else {
            activity.browserFragment?.let {
                val lastIndex = activity.browserLists[activity.browserLists.size - 1]
                it.changeTab(lastIndex)
            }
        }
    } catch (throwable: Throwable) {
        // failures while showing the new tab are ignored
    }
}
