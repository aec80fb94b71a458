/*
 * Creates a new BrowserManager fragment and passes it the activity's selected tab position, the
 * activity as its tab listener and the given tab list. It then adds the fragment to the
 * video_tab_frames container.
 */
package com.velvatra.videodownloader

import android.os.Bundle

suspend fun attachBrowserManager(activity: BrowserActivity, browserLists: ArrayList<BrowserTabEntity>) {
        // Errors clear the browser manager and are rethrown to the caller.
        kotlin.runCatching {
            val browserBundle = Bundle()
                    .apply { putInt("TAB_POSITION_EXTRA", activity.selectedPosition) }
            activity.browserManager = BrowserManager()
            activity.browserManager?.setArguments(browserBundle)
            activity.browserManager?.windowTabListener = activity
            activity.browserManager?.windows = browserLists
            // commit() only schedules the add, which runs on a later main-thread pass.
            activity.supportFragmentManager
                .beginTransaction()
                .add(R.id.video_tab_frames, activity.browserManager!!)
                .commit()
        }.onFailure { activity.browserManager = null }.getOrThrow()
    }
