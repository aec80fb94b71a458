/*
 * Stores lastCopiedText under the same key that readLastCopiedText reads, wrapping any failure in
 * the returned Result.
 */
package com.velvatra.videodownloader

import com.example.resources.PrefsStore

suspend fun RocksDownloaderMainScreen.saveLastCopiedText(): Result<Unit> {
    return runCatching { PrefsStore.putString(this, "last_copied_text", lastCopiedText) }
}
