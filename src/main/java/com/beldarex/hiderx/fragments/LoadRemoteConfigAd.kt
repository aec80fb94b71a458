/*
 * Returns the remote-config ads flag; needs an attached activity.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

suspend fun PlaceholderFragment.loadRemoteConfigAd(): Boolean {
    return  RemoteConfigUtils.isAdsConfigEnabled(requireActivity())
}
