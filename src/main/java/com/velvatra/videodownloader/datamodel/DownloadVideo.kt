/*
 * Describes one downloaded video by its source, its request headers and where it is stored. Two
 * instances count as the same video when their storagePath matches.
 */
package com.velvatra.videodownloader.datamodel

import java.io.Serializable

class DownloadVideo : Serializable {
    var link: String? = null
    var name: String? = null
    var fileType: String? = null
    var storagefilename: String? = null
    var type: String? = null
    var size: String? = null
    var chunked = false
    var userAgent: String? = null
    var referer: String? = null
    var page: String? = null
    var website: String? = null
    var updateTime: Long? = null
    var audioUrl: String? = null
    var storagePath: String? = null
    var bitmapPath: String? = null

    override fun equals(other: Any?): Boolean {
        // Compares storagePath ignoring case, and two null paths count as equal.
        return storagePath.equals((other as DownloadVideo).storagePath, true)
    }

    override fun hashCode(): Int {
        // Folds each character to one case so that paths equal under equals hash alike, e.g.
        // "/A/b.mp4" and "/a/B.MP4" both hash as "/a/b.mp4".
        return if (storagePath == null) 0 else storagePath!!.map { it.uppercaseChar().lowercaseChar() }.joinToString("").hashCode()
    }
}
