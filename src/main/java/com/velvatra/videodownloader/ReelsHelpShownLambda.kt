/*
 * Reads IS_REELS_HELP_SHOW, defaulting to true so the help screen appears until the flag is
 * cleared.
 */
package com.velvatra.videodownloader

import com.example.resources.PrefsStore

class ReelsHelpShownLambda(private val fragment: NewHomePageFragment) {

    suspend fun invoke(): Boolean {
        return PrefsStore.getBoolean(
            fragment.requireActivity(),
            "IS_REELS_HELP_SHOW",
            true
        )
    }
}
