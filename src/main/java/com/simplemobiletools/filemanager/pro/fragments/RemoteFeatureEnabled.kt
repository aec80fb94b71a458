/*
 * Reads the remote feature flag. requireContext throws if the fragment is not attached, so call it
 * only while attached.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.RemoteConfigUtils

internal fun ItemsFragment.remoteFeatureEnabled(): Boolean {
    return RemoteConfigUtils.isFeatureEnabled(requireContext())
}
