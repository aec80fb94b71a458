/*
 * Refreshes the downloader native ad through the host, which must be RocksDownloaderMainScreen.
 */
package com.velvatra.videodownloader

fun NewHomePageFragment.refreshDownloaderAd() {
    (activity as RocksDownloaderMainScreen).refreshAd(false, binding.nativeAdDownloader)
}
