/*
 * Writes the same true FIRST_TIME_USER preference that setFirstTimeUser writes.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.Prefs

fun FileManagerMainActivity.setFirstTimeUserAgain() {
    Prefs.putBoolean(this, "FIRST_TIME_USER", true)
}
