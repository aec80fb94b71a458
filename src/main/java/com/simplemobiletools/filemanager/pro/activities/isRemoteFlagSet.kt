package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

/**
 * Reads isAdsConfigEnabled (whether ads may show), not the check that isRemoteFlagDisabled negates.
 */
internal fun isRemoteFlagSet(activity: FileManagerMainActivity): Boolean =
    RemoteConfigUtils.isAdsConfigEnabled(activity)
