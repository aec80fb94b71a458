/*
 * Returns RemoteConfigUtils.isEntryInstEnabled for the hosting activity; requireActivity throws
 * when the fragment is detached.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

fun HiddenVideosFragment.checkEntryInstEnabled(): Boolean {
    return RemoteConfigUtils.isEntryInstEnabled(requireActivity())
}
