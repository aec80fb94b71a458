/*
 * Fills two caller-supplied text views with a video's duration and size once its details arrive.
 * Pre-fetch and failure callbacks do nothing, and the caller owns both views.
 */
package com.velvatra.videodownloader

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ParseDirectVideoListener(
    private val activity: FragmentActivity,
    private val downloadCompletedSize: TextView?,
    private val downloadCompletedExt: TextView?
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onPreFetch() {}
    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        // The text views are updated inside a coroutine on Dispatchers.Main, so they are touched
        // on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            if (videoDetailsModel?.duration != null) {
                downloadCompletedSize!!.text = "Duration - " + videoDetailsModel.duration
            }
            // The size label always names mp4 as the format, whatever the actual stream is.
            if (videoDetailsModel?.size != null) {
                downloadCompletedExt!!.text =
                    " | Size " + videoDetailsModel.formatedsize + " | mp4 format"
            }
        }
    }

    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {}
}
