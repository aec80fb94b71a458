/*
 * Collects the completed-download total and the stored last-seen count string, giving (0, null)
 * when the fragment has no context.
 */
package com.velvatra.videodownloader

import com.example.resources.PrefsStore

suspend fun NewHomePageFragment.updateBadgeCountSuspend(): Pair<Int, String?> {
    val ctx = context ?: return Pair(0, null)
    // A failed count falls back to 0 and a failed preference read to null.
    val totalCompleted = runCatching { getCompletedDownloadsCount(ctx) }.getOrDefault(0)
    val seenCountStr = runCatching { PrefsStore.getString(ctx, "last_seen_completed_count") }.getOrNull()
    return Pair(totalCompleted, seenCountStr)
}
