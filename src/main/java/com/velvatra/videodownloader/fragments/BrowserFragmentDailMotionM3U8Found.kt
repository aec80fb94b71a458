/*
 * Parses a JSON payload of quality variants and hands it to a VimeoDownloadManager built on the
 * fragment's root view, then opens that manager's quality sheet. Top-level fields (audio,
 * referral, thumbnail, duration) are copied into the manager's pending fields, and each quality
 * entry becomes one HlsQualityOption. An empty payload, or any exception thrown along the way,
 * shows an error bottom sheet instead.
 */
package com.velvatra.videodownloader.fragments

import android.text.TextUtils
import android.view.ViewGroup
import com.velvatra.videodownloader.AppResources
import com.velvatra.videodownloader.BottomSheetUtility
import com.velvatra.videodownloader.HlsQualityOption
import com.velvatra.videodownloader.VimeoDownloadManager
import org.json.JSONObject

/**
 * Holds the raw JSON string and the host fragment, and each call of invoke parses data afresh.
 */
class BrowserFragmentDailMotionM3U8Found(val data: String?, val fragment: BrowserFragment) {

    fun invoke() {
        try {
            // TextUtils.isEmpty is true for both null and "", so either case shows the error sheet
            // without building a manager.
            if (TextUtils.isEmpty(data)) {
                BottomSheetUtility.showMessageBottomSheet(
                    fragment.requireActivity(),
                    fragment.getString(AppResources.string.error),
                    fragment.getString(AppResources.string.failed_to_fetch_data_please_try_again_later)
                )
                return
            }

            val vimeoDownloadManager = (fragment.mView as? ViewGroup)
                ?.let { viewGroup -> VimeoDownloadManager(fragment.requireActivity(), viewGroup) }

            vimeoDownloadManager ?: return

            // Fetched data received
            val jsonData = JSONObject(data ?: "")
            // Missing top-level keys fall back to "" through optString. Malformed JSON throws in
            // the constructor above and reaches the catch.
            val audioUrl = jsonData.optString("audio_url", "")
            val referralUrl = jsonData.optString("referral_url", "")
            val qualities = jsonData.optJSONArray("quality")
            val thumbnail = jsonData.optString("thumbnail", "")
            val duration = jsonData.optString("duration", "")

            val qualityList = ArrayList<HlsQualityOption>()

            // A missing "quality" array leaves the list empty. A missing url, size or quality
            // field becomes an empty string. A non-object entry throws, and the catch below
            // shows the error sheet instead of the quality sheet.
            qualities?.let { allQualities ->
                for (index in 0 until allQualities.length()) {
                    val qualityObject = allQualities.getJSONObject(index)

                    val url = qualityObject.optString("url", "")
                    val fileSize = qualityObject.optString("size", "")
                    val qualityLabel = qualityObject.optString("quality", "")
                    // Every option shares the same top-level audio URL but carries its own entry's
                    // size. The two int arguments are always passed as 0.
                    val hlsQualityOption = HlsQualityOption(qualityLabel, url, 0, 0).apply {
                        this.audioUrl = audioUrl
                        size = fileSize
                    }
                    qualityList.add(hlsQualityOption)
                }
            }

            // The title is VID_DAILY_MOTION_ followed by the current epoch milliseconds, so two
            // calls in different milliseconds get different titles.
            val title = "VID_DAILY_MOTION_${System.currentTimeMillis()}"

            // All pending fields and the quality list are assigned before showQualitySheet, which
            // is called last.
            vimeoDownloadManager.pendingReferer = referralUrl
            vimeoDownloadManager.pendingVimeoThumbUrl = thumbnail
            vimeoDownloadManager.pendingDurationString = duration
            vimeoDownloadManager.setDataFromOther(true)
            vimeoDownloadManager.setPendingQualities(qualityList)
            vimeoDownloadManager.pendingPageTitle = title
            vimeoDownloadManager.showQualitySheet()


        } catch (e: Throwable) {
            // Uses fragment.activity rather than requireActivity, so a detached fragment drops the
            // error sheet instead of throwing again from inside the handler.
            fragment.activity?.let { activity ->
                BottomSheetUtility.showMessageBottomSheet(
                    activity,
                    activity.getString(AppResources.string.error),
                    activity.getString(AppResources.string.failed_to_fetch_data_please_try_again_later)
                )
            }
        }
    }
}
