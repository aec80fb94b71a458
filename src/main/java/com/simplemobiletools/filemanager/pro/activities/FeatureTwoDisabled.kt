/*
 * Inverts RemoteConfigUtils' feature-two flag, so true means the feature is off.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

private fun FileManagerMainActivity.featureTwoDisabled(): Boolean {
    return !RemoteConfigUtils.isFeatureTwoEnabled(this)
}
