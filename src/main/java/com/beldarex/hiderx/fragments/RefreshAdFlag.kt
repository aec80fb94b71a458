/*
 * Reports whether ads are enabled in remote config; requireActivity throws if the fragment is
 * detached.
 */
package com.beldarex.hiderx.fragments

import com.example.resources.RemoteConfigUtils

internal suspend fun HiddenAudiosFragment.refreshAdFlag(): Boolean =
    RemoteConfigUtils.isAdsConfigEnabled(requireActivity())
