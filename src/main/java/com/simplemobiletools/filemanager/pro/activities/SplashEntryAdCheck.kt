/*
 * Reports whether remote config enables the ad shown on splash entry.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

suspend fun splashEntryAdCheck(activity: FileManagerMainActivity): Boolean = RemoteConfigUtils.isSplashEntryAdEnabled(activity)
