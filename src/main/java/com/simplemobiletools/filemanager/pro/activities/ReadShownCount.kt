/*
 * Reads the stored shown count for the key from the prefs store.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

suspend fun readShownCount(activity: FileManagerMainActivity, key: String): Long =
    PrefsStore.getLong(activity, key)
