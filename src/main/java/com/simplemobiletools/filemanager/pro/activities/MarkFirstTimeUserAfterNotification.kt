package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.SharedPrefs

/**
 * Sets the "FIRST_TIME_USER" flag in shared preferences to true once the
 * notification permission request has returned its result.
 */
fun FileManagerMainActivity.markFirstTimeUserAfterNotification() {
    // Identical write to markFirstTimeUser: the same store, key and value. Calling both is
    // harmless because the second write stores the same true.
    SharedPrefs.putBoolean(this@markFirstTimeUserAfterNotification, "FIRST_TIME_USER", true)

}
