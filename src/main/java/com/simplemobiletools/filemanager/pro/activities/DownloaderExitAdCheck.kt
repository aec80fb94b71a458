/*
 * Reports whether remote config enables the ad shown on leaving the downloader.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

suspend fun downloaderExitAdCheck(activity: FileManagerMainActivity): Boolean =
    RemoteConfigUtils.isShowDownloaderExitAdEnabled(activity)
