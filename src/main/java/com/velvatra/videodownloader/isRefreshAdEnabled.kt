package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

internal fun isRefreshAdEnabled(activity: BrowserActivity): Boolean {
    // Returns whatever RemoteConfigUtils.isEntryInstEnabled reports for this activity.
    return RemoteConfigUtils.isEntryInstEnabled(activity)
}
