/*
 * Stores the given count plus one; the caller must pass the current value.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

suspend fun incrementShownCount(activity: FileManagerMainActivity, key: String, value: Long) {
    PrefsStore.putLong(activity, key, value + 1L)
}
