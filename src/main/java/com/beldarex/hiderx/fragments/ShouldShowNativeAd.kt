/*
 * Returns the remote config ads flag, read through the fragment's activity, which must already be
 * attached.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

private suspend fun HiddenVideosFragment.shouldShowNativeAd(): Boolean {
    val isNativeAdEnabled = RemoteConfigUtils.isAdsConfigEnabled(requireActivity())

    return isNativeAdEnabled
}
