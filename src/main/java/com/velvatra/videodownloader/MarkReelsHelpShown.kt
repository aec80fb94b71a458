/*
 * Clears the reels-help flag so later taps skip the help screen.
 */
package com.velvatra.videodownloader

import com.example.resources.SharedPrefsHelper

fun NewHomePageFragment.markReelsHelpShown() {
    SharedPrefsHelper.putBoolean(requireContext(), "IS_REELS_HELP_SHOW", false)
}
