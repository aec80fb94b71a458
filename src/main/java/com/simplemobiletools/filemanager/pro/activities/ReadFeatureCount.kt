/*
 * Returns the Long stored under key through SharedPrefsHelper for this activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.SharedPrefsHelper

private fun FileManagerMainActivity.readFeatureCount(key: String): Long {
    return SharedPrefsHelper.getLong(this, key)
}
