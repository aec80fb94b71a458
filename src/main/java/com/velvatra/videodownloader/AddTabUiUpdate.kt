/*
 * Main-thread step after addTabToDatabase. It removes the browser manager, shows the tab count and
 * selects the last tab. It then either attaches a new browser fragment holding the URL or switches
 * the existing one.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import com.velvatra.videodownloader.fragments.BrowserFragment
import kotlin.jvm.internal.Ref

suspend fun addTabUiUpdate(
    activity: BrowserActivity,
    totalRows: Ref.IntRef,
    url: String
) {
    // Any exception in this block is swallowed, so the caller always returns normally.
    activity.runCatching {
        removeBrowserManager()
        binding.actionViewTabs?.text = totalRows.element.toString()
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
            }
        } else {
            // The last entry is the newest tab, because the database step reloads or appends it.
            browserFragment?.changeTab(this.browserLists[browserLists.size - 1])
        }
    }
}
