/*
 * Sets the download labels from REMAINING_TASK_EXTRA. Above zero, the second label shows the count
 * and the first shows a downloading message. Zero or less, a missing extra or a null intent shows
 * the success message and hides the second label.
 */
package com.velvatra.videodownloader

import extensions.ViewVisibility
import android.content.Intent

internal fun updateDownloadCountLabels(intent: Intent?, activity: BrowserActivity) {
    val remainingTask = intent?.getIntExtra("REMAINING_TASK_EXTRA", 0) ?: 0
    try {
        if (remainingTask > 0) {
            activity.binding.tvVideosDownloadingCount2?.let { ViewVisibility.show(it) }
            activity.binding.tvVideosDownloadingCount2?.text = remainingTask.toString()
            (activity.binding.tvVideosDownloadingCount
                ?: return).text = activity.getString(R.string.videos_are_downloading, "" + remainingTask)
        } else {
            activity.binding.tvVideosDownloadingCount?.text =
                activity.getString(R.string.videos_downloaded_successfully)
            activity.binding.tvVideosDownloadingCount2?.text = ""
            // Returns without hiding anything when the second label is absent.
            ViewVisibility.hide(activity.binding.tvVideosDownloadingCount2 ?: return)
        }
    } catch (throwable: Throwable) {
        // failures while updating the labels are ignored
    }
}
