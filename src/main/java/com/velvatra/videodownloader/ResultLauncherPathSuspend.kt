/*
 * Returns the absolute path of the public downloaded-video storage directory.
 */
package com.velvatra.videodownloader

suspend fun resultLauncherPath(): String {
    return StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath
}
