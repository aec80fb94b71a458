/*
 * Reads the stored last copied text, and returns null if the lookup throws.
 */
package com.velvatra.videodownloader

import com.example.resources.PrefsStore

suspend fun RocksDownloaderMainScreen.readLastCopiedText(): String? {
    return runCatching { PrefsStore.getString(this, "last_copied_text") }.getOrNull()
}
