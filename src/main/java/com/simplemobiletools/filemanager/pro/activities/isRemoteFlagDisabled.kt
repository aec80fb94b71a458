/*
 * Returns true when RemoteConfigUtils reports the remote flag as not enabled.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

internal fun isRemoteFlagDisabled(activity: FileManagerMainActivity): Boolean =
    !RemoteConfigUtils.isRemoteFlagEnabled(activity)
