/*
 * Reads the NIGHT_MODE boolean through Prefs with false as the default value.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.Prefs

fun AddShortcutActivity.isNightModeOnForCreate() = Prefs.getBoolean(this,
    "NIGHT_MODE",false)
