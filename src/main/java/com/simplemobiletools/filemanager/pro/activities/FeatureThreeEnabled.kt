/*
 * Reports feature three's on state straight from RemoteConfigUtils, using this activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

private fun FileManagerMainActivity.featureThreeEnabled(): Boolean {
    return RemoteConfigUtils.isFeatureThreeEnabled(this)
}
