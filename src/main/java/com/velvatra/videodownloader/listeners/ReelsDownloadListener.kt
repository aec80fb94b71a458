/*
 * Single callback that delivers fetched video data, its details, a file name and private and
 * already-downloaded flags, together with instaUrl.
 */
package com.velvatra.videodownloader.listeners

import com.velvatra.videodownloader.VideoDetailsModel

interface ReelsDownloadListener {
    fun onFetch(
        videoData: String?,
        videoDetailsModel: VideoDetailsModel?,
        fileName: String?,
        isPrivate: Boolean,
        isAlreadyDownloaded: Boolean,
        instaUrl: String?
    )
}
