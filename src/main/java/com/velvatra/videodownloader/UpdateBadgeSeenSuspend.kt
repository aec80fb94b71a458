package com.velvatra.videodownloader

import com.example.resources.PrefsStore

/**
 * Success(Unit) means the count was written; exceptions from putString come back as a failure
 * instead of being thrown.
 */
suspend fun NewHomePageFragment.updateBadgeSeenCountSuspend(totalCompleted: Int): Result<Unit?> {
    return runCatching {
        // Yields null when the fragment is not attached to a context
        context?.let {
            PrefsStore.putString(it, "last_seen_completed_count", totalCompleted.toString())
            Unit
        }
    }
}
