/*
 * Saves FIRST_TIME_USER as true so later checks treat the user as returning.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.Prefs

internal fun markFirstTimeUserDone(activity: FileManagerMainActivity) {
    Prefs.putBoolean(activity, "FIRST_TIME_USER", true)
}
