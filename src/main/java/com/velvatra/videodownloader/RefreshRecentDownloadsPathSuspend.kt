/*
 * Returns the absolute path of the public downloaded-video storage directory.
 */
package com.velvatra.videodownloader

suspend fun refreshRecentDownloadsPath(): String {
    return StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath
}
