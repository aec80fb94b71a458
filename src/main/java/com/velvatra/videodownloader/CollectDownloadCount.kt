/*
 * Reapplies the download-count labels from the intent whenever the activity resumes;
 * repeatOnLifecycle suspends until the lifecycle is destroyed.
 */
package com.velvatra.videodownloader

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectDownloadCount(activity: BrowserActivity, intent: Intent?) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        updateDownloadCountLabels(intent, activity)
    }
}
