/*
 * Returns RemoteConfigUtils.isEntryInstEnabled for the activity and updates no view here.
 */
package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

suspend fun refreshAd(activity: BrowserActivity) = RemoteConfigUtils.isEntryInstEnabled(activity)
