/*
 * Returns the NIGHT_MODE flag from Prefs, passing false as the fallback.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.Prefs

fun AddShortcutActivity.isNightModeOnForOptions(): Boolean = Prefs.getBoolean(this,
    "NIGHT_MODE",false)
