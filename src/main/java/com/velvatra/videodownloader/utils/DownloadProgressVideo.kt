/*
 * Mutable record of strings and two flags, all starting null or false; it is Serializable, so it
 * can be written with Java object serialization.
 */
package com.velvatra.videodownloader.utils

import java.io.Serializable

class DownloadProgressVideo : Serializable {
    var name: String? = null
    var fileType: String? = null
    var size: String? = null
    var type: String? = null
    var link: String? = null
    var bitmapPath: String? = null
    var storagefilename: String? = null
    var chunked = false
    var page: String? = null
    var userAgent: String? = null
    var website: String? = null
    var referer: String? = null
    var isPrivate = false
    var audioUrl: String? = null
    var storagePath: String? = null
}
