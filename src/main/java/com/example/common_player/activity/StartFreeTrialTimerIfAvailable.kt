/*
 * Records the HDR trial start time once. A stored start above zero means the trial has already
 * begun, so it is never overwritten.
 */
package com.example.common_player.activity

import appcontext.AppContext
import com.ixrovel.themelibrary.AppPreferences as AppConfigPrefs

// ────────────────────────────────────────────────────────────────────────────
// Trial system
// ────────────────────────────────────────────────────────────────────────────

internal fun startFreeTrialTimerIfAvailable() {
    val trialStart = AppConfigPrefs.getHdrTrialStartTime()
    if (trialStart > 0) return
    AppConfigPrefs.putLong(AppContext.instance.getContext(), "hdr_trial_start_time", System.currentTimeMillis())
    val cache = AppConfigPrefs.getCache()
    // The cache takes its own currentTimeMillis reading, so it can differ slightly from the stored
    // value.
    cache["hdr_trial_start_time"] = System.currentTimeMillis()
}
