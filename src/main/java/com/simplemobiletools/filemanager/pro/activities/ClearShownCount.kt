/*
 * Resets a stored shown count by writing -1 under the given key.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

suspend fun clearShownCount(activity: FileManagerMainActivity, key: String) {
    PrefsStore.putLong(activity, key, -1L)
}
