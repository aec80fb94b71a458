package com.example.common_player.activity

import app.core.AdConfig
import app.helpers.AppHelper
import app.helpers.ListenerHolder
import com.example.resources.AppSession

// ── Ad ───────────────────────────────────────────────────────────────────────

/** Resets ad and playback state after an interstitial is dismissed, then resumes. */
internal fun CommonPlayerMainActivity.onInterstitialDismissed(resume: () -> Unit) {
    // Clears the saved position, lock, screen rotation and ad timestamp (the playlist index stays),
    // and turns ads off before resuming.
    savedPosition = 0L
    isLocked = false
    AppHelper.timestamp = 0L
    AdConfig.config.setAdEnabled(false)
    screenRotation = 0
    // The global listener, ad state and session tag are all cleared before resume runs.
    ListenerHolder.getInstance().setListener(null)
    AppSession.sessionHelper.also {
        it.getOrCreateInstance().setAdState(null)
        it.setSessionTagValue(null)
    }
    resume()
}
