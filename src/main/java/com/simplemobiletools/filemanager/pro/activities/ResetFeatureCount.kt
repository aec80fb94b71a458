/*
 * Stores -1 under key, so readFeatureCount then returns -1 for it.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.SharedPrefsHelper

private fun FileManagerMainActivity.resetFeatureCount(key: String) {
    SharedPrefsHelper.setLong(this, key, -1L)
}
