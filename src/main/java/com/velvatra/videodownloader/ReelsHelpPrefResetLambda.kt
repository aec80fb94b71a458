/*
 * Clears the IS_REELS_HELP_SHOW preference, so later reels taps open the app instead of the help
 * screen.
 */
package com.velvatra.videodownloader

import com.example.resources.PrefsStore

class ReelsHelpPrefResetLambda(private val fragment: NewHomePageFragment) {

    suspend fun invoke() {
        PrefsStore.putBoolean(
            fragment.requireContext(),
            "IS_REELS_HELP_SHOW",
            false
        )
    }
}
