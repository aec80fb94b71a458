/*
 * Resolves the public downloaded-video directory's absolute path on the Default dispatcher.
 */
package com.velvatra.videodownloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRecentDownloadedPath() : String {
    return withContext(Dispatchers.Default) {
        StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath
    }
}
