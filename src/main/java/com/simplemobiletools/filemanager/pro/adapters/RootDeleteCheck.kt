/*
 * Returns true unless AppPreferences.isRootDisabled is set; this gates deletions on root paths.
 */
package com.simplemobiletools.filemanager.pro.adapters

import prefs.AppPreferences

internal fun rootDeleteCheck(): Boolean {
    return !AppPreferences.isRootDisabled
}
