/*
 * Builds the tab-hosting BrowserManager fragment, gives it the selected tab position, the activity
 * as tab listener and the tab list, then adds it to the tab frame; a thrown exception comes back
 * as a failed Result.
 */
package com.velvatra.videodownloader

import android.os.Bundle

internal fun setupBrowserManager(
    activity: BrowserActivity,
    browserTabList: ArrayList<BrowserTabEntity>
) = runCatching {
    // The position travels in fragment arguments, while the listener and tab list are set directly
    // on the instance.
    val bundle = Bundle().apply {
        putInt("TAB_POSITION_EXTRA", activity.selectedPosition)
    }
    activity.browserManager = BrowserManager()
    activity.browserManager?.arguments = bundle
    activity.browserManager?.windowTabListener = activity
    activity.browserManager?.windows = browserTabList
    activity.supportFragmentManager.beginTransaction()
        .add(R.id.video_tab_frames, activity.browserManager!!)
        .commit()
}
