package com.example.common_player.activity

import subtitle.SubtitleActionListener

/**
 * Opens the settings sheet when a subtitle action is triggered.
 */
class SubtitleChooserCallback(
    private val activity: CommonPlayerMainActivity
) : SubtitleActionListener {
    /**
     * Every subtitle action opens the same settings sheet.
     */
    override fun onSubtitleAction() {
        activity.showSettingsSheet()
    }
}
