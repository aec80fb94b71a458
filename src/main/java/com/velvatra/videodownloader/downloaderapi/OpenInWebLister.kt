package com.velvatra.videodownloader.downloaderapi

/**
 * Callback that receives a UrlBody to open in a web view.
 */
interface OpenInWebLister {
    fun openUrl(urlBody: UrlBody)
}
