/*
 * Returns the absolute path of the public downloaded-video storage directory.
 */
package com.velvatra.videodownloader

class RecentDownloadedPathLambda {
    suspend fun invoke(): String {
        return StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath
    }
}
