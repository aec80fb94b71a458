/*
 * Reads the boolean stored under FIRST_TIME_USER, the key that markFirstTimeUser sets to true.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.SharedPrefs

suspend fun FileManagerMainActivity.isFirstTimeUser(): Boolean {
    return SharedPrefs.getBoolean(this, "FIRST_TIME_USER", false)
}
