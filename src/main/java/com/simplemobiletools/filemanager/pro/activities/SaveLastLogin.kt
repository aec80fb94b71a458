/*
 * Records the current time under LAST_LOGIN in whole seconds, with the milliseconds dropped by
 * integer division.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

suspend fun FileManagerMainActivity.saveLastLogin() {
    PrefsStore.putLong(this, "LAST_LOGIN", System.currentTimeMillis() / 1000)
}
