/*
 * Interrupts DownloadManager's current download thread, if set, discarding any exception the
 * interrupt raises.
 */
package com.velvatra.videodownloader

import kotlinx.coroutines.CoroutineScope

internal class DestroyInterrupt() {

    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            DownloadManager.downloadThread?.interrupt()
        }
    }
}
