/*
 * Reads the saved NIGHT_MODE boolean for the activity, passing false as the default.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.SharedPrefsHelper

internal fun isNightModeEnabled(activity: FileManagerMainActivity): Boolean =
    SharedPrefsHelper.getBoolean(activity, "NIGHT_MODE", false)
