/*
 * Reports feature one's on state straight from RemoteConfigUtils, using this activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

private fun FileManagerMainActivity.featureOneEnabled(): Boolean {
    return RemoteConfigUtils.isFeatureOneEnabled(this)
}
