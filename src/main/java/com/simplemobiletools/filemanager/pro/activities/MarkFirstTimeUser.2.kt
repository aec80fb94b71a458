package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.SharedPrefs

/**
 * Sets the "FIRST_TIME_USER" preference to true in the shared preferences.
 *
 * @receiver FileManagerMainActivity The activity context in which the preference is set.
 */
fun FileManagerMainActivity.markFirstTimeUser() {
    // Writes the same key and store as markFirstTimeUserAfterNotification, so either call leaves
    // the same state. It only ever sets true, and repeat calls change nothing.
    SharedPrefs.putBoolean(this@markFirstTimeUser, "FIRST_TIME_USER", true)

}
