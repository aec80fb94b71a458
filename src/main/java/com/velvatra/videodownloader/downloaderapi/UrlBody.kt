package com.velvatra.videodownloader.downloaderapi

/**
 * The URL to send to the download API, with a form flag.
 */
data class UrlBody(
    val url: String,
    val formJson: Boolean = false
)
