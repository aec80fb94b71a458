/*
 * Shows size as text on actionViewTabs, and skips the update when that view is null.
 */
package com.velvatra.videodownloader

suspend fun updateTabCountView(activity: BrowserActivity, size:Int) {
        activity.binding.actionViewTabs?.text = size.toString()
    }
