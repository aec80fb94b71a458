/*
 * Callbacks through which a browser screen reports load progress, download count and current URL.
 */
package com.velvatra.videodownloader.listeners

interface BrowserActivityFragmentListener {
    fun setLoadingProgressValue(value: Int)
    fun showUrlLoadingProgress(showProgress: Boolean)
    fun showDownloadingBottomView(count: Int)
    fun updateUrl(url: String?)
}
