/*
 * Suspends while RemoteConfigUtils checks isEntryInstEnabled against the fragment's host activity.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

suspend fun checkEntryInstEnabled(pF: PlaceholderFragment) = RemoteConfigUtils
    .isEntryInstEnabled(
        pF.requireActivity()
    )
