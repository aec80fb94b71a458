/*
 * Writes currentCount + 1 under key without rereading storage; a passed 3 stores 4.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.SharedPrefsHelper

private fun FileManagerMainActivity.incrementFeatureCount(key: String, currentCount: Long) {
    SharedPrefsHelper.setLong(this, key, currentCount + 1)
}
