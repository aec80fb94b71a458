package com.simplemobiletools.commons

/**
 * Told by a list screen that files were changed (copied, moved, deleted), so the host can refresh
 * what it keeps about them.
 */
interface ActivityUpdateListener {
    fun updateDatabase(isChanged: Boolean)
}
