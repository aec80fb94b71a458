/*
 * Updates the tab counter and selects the last tab on the main thread. It either creates and
 * attaches a browser fragment that carries the URL, or switches the existing fragment to the
 * newest entry in browserLists.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import com.velvatra.videodownloader.fragments.BrowserFragment
import kotlin.jvm.internal.Ref

suspend fun addTab2UiUpdate(
    activity: BrowserActivity,
    totalRows: Ref.IntRef,
    url: String
) {
    activity.run {
        binding.actionViewTabs?.text = totalRows.element.toString()
        // Positions are zero-based, so 3 rows select position 2.
        selectedPosition = totalRows.element - 1
        if (browserFragment == null) {
            val bundle = Bundle()
            bundle.putString("URL_EXTRA", url)
            browserFragment = BrowserFragment()
            browserFragment?.arguments = bundle
            browserFragment?.setPageRightButtonState = setPageRightButtonState
            browserFragment?.activityFragmentListener = activity
            try {
                supportFragmentManager.beginTransaction().add(
                    R.id.video_tab_frames,
                    browserFragment!!
                ).commit()
            } catch (ex: Exception) {
                // Clearing the field before rethrowing lets the next call create the fragment
                // again instead of calling changeTab.
                browserFragment = null
                throw ex
            }
        } else {
            browserFragment?.changeTab(this.browserLists[browserLists.size - 1])
        }
    }
}
