/*
 * Returns a coroutine block that reads the NIGHT_MODE boolean preference, yielding false when it
 * is unset.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.SharedPrefs
import kotlinx.coroutines.CoroutineScope

suspend fun AddShortcutActivity.doOtherOptionWork(): suspend CoroutineScope.() -> Boolean = {
    SharedPrefs.getBoolean(this@doOtherOptionWork, "NIGHT_MODE", false)
}
