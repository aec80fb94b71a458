/*
 * Stores true under the FIRST_TIME_USER key in Prefs for this activity.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.Prefs

fun FileManagerMainActivity.setFirstTimeUser() {
    Prefs.putBoolean(this, "FIRST_TIME_USER", true)
}
