package com.velvatra.videodownloader.extractKit.dataholders

import io.ktor.http.Cookie

/**
 * Everything found for one post: its title, page url and preview image (src), the downloadable
 * video, audio and image resources, and the cookies needed to fetch them.
 */
class Formats(
    var title: String = "",
    var url: String = "",
    var src: String = ""
) {
    val videoData: MutableList<VideoResource> = ArrayList()
    val audioData: MutableList<AudioResource> = ArrayList()
    val imageData: MutableList<ImageResource> = ArrayList()
    val cookies: MutableList<Cookie> = ArrayList()
}
