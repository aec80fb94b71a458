/*
 * Shows how many download tasks remain from the intent, or a success message with the counter
 * hidden when none remain.
 */
package com.velvatra.videodownloader

import android.content.Intent
import extensions.hide
import extensions.show

suspend fun updateDownloadFinishUi(activity: BrowserActivity, intent: Intent?) {
    // A null intent or missing extra counts as zero, so the success branch runs.
    val remainingTasks = intent?.getIntExtra("REMAINING_TASK_EXTRA", 0)

    activity.runCatching {
        if ((remainingTasks ?: 0) > 0) {
            binding.tvVideosDownloadingCount2?.show()
            binding.tvVideosDownloadingCount2?.text = "$remainingTasks"
            binding.tvVideosDownloadingCount?.text =
                activity.getString(R.string.videos_are_downloading, "$remainingTasks")
        } else {
            binding.tvVideosDownloadingCount?.text =
                activity.getString(R.string.videos_downloaded_successfully)
            binding.tvVideosDownloadingCount2?.text = ""
            binding.tvVideosDownloadingCount2?.hide()
        }
    }
}
