/*
 * Starts the Play in-app review flow and logs its outcomes, and also holds two fixed index arrays.
 * The review runs in two async steps: the request must succeed with a non-null ReviewInfo before
 * the flow is launched. A failed request logs REQUEST_FAILURE, and the launch logs success or
 * failure.
 */
package com.simplemobiletools.filemanager.pro

import app.ui.AnalyticsLogger
import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object RateUsFileManager {

    fun showReviewDialog(activity: Activity) {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                // A successful task with a null ReviewInfo launches nothing and logs nothing.
                if (reviewInfo != null) {
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // The complete listener runs on any outcome, so the success event is logged
                    // only when the launch succeeded.
                    flow.addOnCompleteListener { task1: Task<Void?> ->
                        if (task1.isSuccessful) {
                            AnalyticsLogger.logEvent(activity, "IN_APP_REVIEW", "LAUNCH_FLOW_SUCCESS")
                        }
                    }
                    // Logs launch errors alongside the complete listener, which skips them because
                    // the task is not successful.
                    flow.addOnFailureListener { task1: Exception ->
                        AnalyticsLogger.logEvent(activity, "IN_APP_REVIEW", "LAUNCH_FLOW_FAILURE")
                    }
                }
            } else {
                // There was some problem, log it.
                AnalyticsLogger.logEvent(activity, "IN_APP_REVIEW", "REQUEST_FAILURE")
            }
        }
    }

    /**
     * A denser list than RATE_US_SHOWING_INDEXS, with 27 increasing values.
     */
    val RATE_US_SHOWING_INDEXS_DEBUG = arrayOf(
        2, 4, 6, 8, 11, 13, 16, 19, 22, 24, 26, 32, 34, 37, 39, 43, 44, 45, 46, 50, 55, 59, 63, 69, 74, 79, 84
    )

    /**
     * Each value doubles the previous one: 7, 14, 28, up to 224.
     */
    val RATE_US_SHOWING_INDEXS = arrayOf(
        7, 14, 28, 56, 112, 224
    )
}
