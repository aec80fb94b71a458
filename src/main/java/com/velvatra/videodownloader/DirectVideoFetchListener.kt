/*
 * Once video details arrive and the activity is still alive, writes the duration and formatted
 * size into two optional text views on the main thread. The pre-fetch and failure callbacks do
 * nothing.
 */
package com.velvatra.videodownloader

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DirectVideoFetchListener(
    private val activity: FragmentActivity,
    private val downloadCompletedSize: TextView?,
    private val downloadCompletedExt: TextView?

) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onPreFetch() {

    }

    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {

    }

    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            if (videoDetailsModel?.duration != null) {
                downloadCompletedSize!!.text =
                    "Duration - " + videoDetailsModel.duration
            }
            // Only the presence of size is checked, but the text shows formatedsize with a fixed
            // mp4 label.
            if (videoDetailsModel?.size != null) {
                downloadCompletedExt!!.text =
                    " | Size " + videoDetailsModel.formatedsize + " | " + "mp4" + " format"

            }
        }
    }
}
