/*
 * Asks RemoteConfigUtils for a native ad; requireActivity throws if the fragment is detached.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

private suspend fun HiddenPhotosFragment.loadRefreshedAd(): Boolean {
    return RemoteConfigUtils.loadNativeAd(requireActivity())
}
