/*
 * Returns the stored IS_BACKGROUND_PLAY preference, with false as the default.
 */
package com.example.common_player.activity

import com.ixrovel.themelibrary.AppPreferences

/**
 * Reads whether background play is enabled.
 */
class NewIntentTask(
    private val activity: CommonPlayerMainActivity
) {
    fun run(): Boolean {
        return AppPreferences.getBooleanWithDefault(activity, "IS_BACKGROUND_PLAY", false)
    }
}
