/*
 * Reads the reels-help preference, defaulting to true so a new user sees the help first.
 */
package com.velvatra.videodownloader

import com.example.resources.SharedPrefsHelper

fun NewHomePageFragment.isReelsHelpShown(): Boolean {
    return SharedPrefsHelper.getBoolean(
            requireActivity(),
            "IS_REELS_HELP_SHOW",
            true
        )
}
