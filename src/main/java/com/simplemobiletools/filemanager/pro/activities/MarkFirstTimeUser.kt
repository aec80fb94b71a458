/*
 * Stores true under FIRST_TIME_USER, the flag that isFirstTimeUser reads back.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.SharedPrefs

suspend fun FileManagerMainActivity.markFirstTimeUser() {
    SharedPrefs.putBoolean(this, "FIRST_TIME_USER", true)
}
