/*
 * Waits 200 ms, then opens DownloadBottomSheet with a UrlBody built from url and fromJson. If url
 * is null, empty or the text "null", it hides the loader and shows an error sheet instead.
 */
package com.velvatra.videodownloader.fragments

import android.text.TextUtils
import com.velvatra.videodownloader.AppResources
import com.velvatra.videodownloader.BottomSheetUtility
import com.velvatra.videodownloader.downloaderapi.DownloadBottomSheet
import com.velvatra.videodownloader.downloaderapi.UrlBody
import kotlinx.coroutines.delay

class BrowserFragmentShowWithBottomSheet(
    private val url: String?,
    private val fragment: BrowserFragment,
    private val fromJson: Boolean,
    private val type: String?
) {
    suspend fun invoke() {
        delay(200)
        try {
            // Rejects null, empty input and the four-character text "null" alike.
            if (TextUtils.isEmpty(url) || url == "null") {
                DownloadBottomSheet.hideLoader(fragment.childFragmentManager)
                BottomSheetUtility.showMessageBottomSheet(
                    fragment.requireActivity(),
                    fragment.getString(AppResources.string.error),
                    fragment.getString(AppResources.string.failed_to_fetch_data_please_try_again_later)
                )
                return
            }
            DownloadBottomSheet.show(
                fragment.childFragmentManager,
                UrlBody(url!!, fromJson),
                type ?: "",
                false
            )
        } catch (t: Throwable) {
            // ignore
        }
    }
}
