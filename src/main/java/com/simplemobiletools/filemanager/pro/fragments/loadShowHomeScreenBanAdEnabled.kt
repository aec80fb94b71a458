package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.RemoteConfigUtils

/** Reads the home-screen banner ad flag from remote config. */
suspend fun ItemsFragment.loadShowHomeScreenBanAdEnabled(): Boolean {
    // requireContext throws IllegalStateException when the fragment is not attached.
    val ctx = requireContext()
    return RemoteConfigUtils.isShowHomeScreenBanAdEnabled(ctx)
}
