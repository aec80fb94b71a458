/*
 * Inverts RemoteConfigUtils.isFeatureEnabled, so true means the feature is off.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.RemoteConfigUtils

fun AddShortcutActivity.isRemoteConfigDisabled(): Boolean = RemoteConfigUtils.isFeatureEnabled(this).not()
