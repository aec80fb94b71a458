/*
 * Asks the host main screen to refresh the native ad in the fragment's ad view, passing false.
 */
package com.velvatra.videodownloader

class RefreshAdLambda(private val fragment: NewHomePageFragment) {
    suspend fun invoke() {
        (fragment.getActivity() as RocksDownloaderMainScreen)
            .refreshAd(false, fragment.binding.nativeAdDownloader)
    }
}
