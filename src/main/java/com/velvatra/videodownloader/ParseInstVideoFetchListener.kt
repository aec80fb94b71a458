/*
 * Turns a video-details fetch result into a bottom sheet showing a thumbnail, file name, duration
 * and size, with rename, download and watch buttons. onFetched handles models that carry a
 * bitrate; any other result goes to onUnFetched, which builds a similar sheet whose download
 * button passes videoData to downloadUnfetchedVideo and then shows a short toast. Both paths close
 * preFetchDialog, put the sheet's name view in the shared BottomSheetUtility.fileNameTextView and
 * clear the private-download flag. selectedUrl is shared with the caller as a URL, extension and
 * size triple: the video picker writes it, and onFetched's download button branches on its first
 * slot.
 */
package com.velvatra.videodownloader

import toast.ToastUtils
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.Analytics
import app.core.AnalyticsLogger
import com.bumptech.glide.Glide
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvatra.videodownloader.fragments.ScriptModel
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * selectedUrl needs at least three slots, because the picker writes indices 0 to 2. When videoList
 * holds more than one item, it must be an ArrayList at runtime for the cast in onFetched to
 * succeed.
 */
class ParseInstVideoFetchListener(
    private val activity: FragmentActivity,
    private val preFetchDialog: BottomSheetDialog?,
    private val fileName: String?,
    private val ext: String,
    private val videoData: String?,
    private val videoList: List<ScriptModel>,
    private val selectedUrl: Array<String>,

    ) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onPreFetch() {
        // Not Implemented
    }

    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        // With no bitrate the partial model gets the onUnFetched sheet, which dismisses
        // preFetchDialog.
        if (videoDetailsModel?.bitrate == null) {
            onUnFetched(null, videoDetailsModel)
            return
        }

        // The loading sheet is dismissed before the liveness check, so it closes even when the
        // method returns early on a finished activity.
        preFetchDialog?.dismiss()

        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the views are always built on the UI thread.
        activity.runOnUiThread {
            val downloadSheetBinding: View = activity.layoutInflater.inflate(R.layout.bs_parser, null)
            var bottomSheetDialog: BottomSheetDialog? = null
            // The !! makes a null result from createBottomSheet throw here. After this,
            // bottomSheetDialog is non-null, so the safe calls below always go through.
            BottomSheetUtility.createBottomSheet(activity).also { bottomSheetDialog = it!! }
            bottomSheetDialog?.apply {
                setContentView(downloadSheetBinding)
                show()
                setCanceledOnTouchOutside(true)
            }
            // design_bottom_sheet is the Material container that holds the content. Expanding it
            // and setting the peek height to the full screen height opens the sheet fully instead
            // of at a partial peek.
            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val nativeAdContainer: FrameLayout? =
                bottomSheetDialog?.findViewById(R.id.native_ad_insta_video_btmsheet)
            nativeAdContainer?.let { Utils.nativeAdBtmSheet(activity, false, it) }

            bottomSheet?.apply {
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels

                }
            }
            val videosizelay = downloadSheetBinding.findViewById<View>(R.id.videometadataholder)

            val minheight = 900

            // View.minimumHeight is in pixels, so the metadata area keeps at least 900 px whatever
            // the screen density.
            videosizelay.minimumHeight = minheight

            // The name view is kept in a shared static field so the rename handler below reads the
            // current text from it. Each new sheet replaces the previous reference.
            BottomSheetUtility.fileNameTextView =
                bottomSheetDialog?.findViewById<TextView>(R.id.videofileName)
            // A null or empty fileName leaves the layout's own text in place.
            if (!TextUtils.isEmpty(fileName)) {
                BottomSheetUtility.fileNameTextView!!.text = fileName
            }
            val rename = bottomSheetDialog?.findViewById<ImageView>(R.id.rename)
            rename!!.setOnClickListener {
                BottomSheetUtility.showDialogForNewFileName(
                    activity,
                    BottomSheetUtility.fileNameTextView!!.text.toString()
                )
            }
            val imageThumbnail = downloadSheetBinding.findViewById<ImageView>(R.id.imageThumbnail)
            // The c0 drawable shows until Glide has loaded the model's bitmap into the thumbnail.
            Glide.with(activity)
                .load(videoDetailsModel.bitmap)
                .placeholder(com.example.resources.R.drawable.c0)
                .into(imageThumbnail)
            val downloadCompletedSize =
                bottomSheetDialog?.findViewById<TextView?>(R.id.downloadCompletedSize)
            val downloadCompletedExt =
                bottomSheetDialog?.findViewById<TextView?>(R.id.downloadCompletedExt)
            // Each label is set only when its source field is non-null; otherwise the layout text
            // stays.
            videoDetailsModel.duration?.let {
                downloadCompletedSize!!.text =
                    "Duration - " + videoDetailsModel.duration
            }
            if (videoDetailsModel.size != null) {
                downloadCompletedExt!!.text = " | Size " + videoDetailsModel.formatedsize + " | mp4 format"
            }
            val downloadButton = bottomSheetDialog?.findViewById<View>(R.id.downloadButton)
            val rvrecyclerviewscriptt = bottomSheetDialog?.findViewById<RecyclerView>(R.id.idvideoscript)
            // The horizontal picker is set up only for two or more videos. With zero or one, the
            // list gets no adapter and selectedUrl keeps whatever the caller put in it.
            if (videoList.size > 1) {
                rvrecyclerviewscriptt!!.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                val sharedAdapterScript = AdapterScript(
                    videoList as ArrayList<ScriptModel>,
                    activity as AppCompatActivity
                ) { url: String, et: String, size: String, _: Long ->
                    selectedUrl[0] = url
                    selectedUrl[1] = et
                    selectedUrl[2] = size
                    downloadCompletedExt!!.text =
                        " | Size " + size + " | " + selectedUrl[1] + " format"

                }
                rvrecyclerviewscriptt!!.adapter = sharedAdapterScript

            }

            DownloadManager.setIsPrivateDownload(false)
            // The sheet closes first. An empty first slot means no URL was chosen, so the already
            // fetched model is stored through insertFetchedInstVideo. Otherwise the chosen URL is
            // fetched again, and InstVideoFetchListener receives the same selectedUrl array and
            // ext.
            downloadButton!!.setOnClickListener {
                if (bottomSheetDialog!!.isShowing) {
                    bottomSheetDialog!!.dismiss()
                }
                if (selectedUrl[0].isEmpty()) {
                    if (ThemeUtils.isActivityAlive(activity)) {
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        // lifecycleScope ties the insert to the activity, so the coroutine is
                        // cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch {
                            insertFetchedInstVideo(activity, selectedUrl, videoData, videoDetailsModel)
                        }
                    }
                } else {
                    // A fresh fetcher is made for each click, so repeated taps start separate
                    // fetches.
                    val videoDetailsFetcher = VideoDetailsFetcher()
                    videoDetailsFetcher.fetchDetailsModel(
                        activity.applicationContext,
                        selectedUrl[0],
                        InstVideoFetchListener(
                            activity,
                            selectedUrl,
                            ext
                        )
                    )
                }

            }

            val watchButton = bottomSheetDialog?.findViewById<View>(R.id.watchNow)

            watchButton!!.setOnClickListener {

                try {
                    // The list holds videoData when it is non-null and is empty otherwise. The
                    // holder fields are set before playVideoWithFlag runs, and any exception
                    // thrown there shows the invalid-link toast.
                    val urlList = ArrayList<String?>().apply { videoData?.let { add(it) } }
                    VideoDataHolder.apply {
                        urls = urlList
                        mflag = false
                        BottomSheetUtility.playVideoWithFlag(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }


                } catch (e: Exception) {
                    ToastUtils.createToast(
                        activity,
                        activity.getString(R.string.video_streaming_link_is_not_valid)
                    )
                        .show()
                }
            }

        }


    }

    /**
     * The message argument is ignored. The activity is checked both before posting and when the
     * block runs, because it can finish in between.
     */
    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        activity.runOnUiThread {
            if (!ThemeUtils.isActivityAlive(activity)) return@runOnUiThread
            // This nested call already runs on the UI thread, so it executes at once. The sheet is
            // therefore fully built before the toast at the end is shown.
            activity.runOnUiThread {
                preFetchDialog?.dismiss()
                val downloadSheetBinding: View = activity.layoutInflater.inflate(R.layout.bs_parser, null)

                var bottomSheetDialog: BottomSheetDialog? = null
                BottomSheetUtility.createBottomSheet(activity).also { bottomSheetDialog = it!! }
                bottomSheetDialog?.apply {
                    setContentView(downloadSheetBinding)
                    show()
                    setCanceledOnTouchOutside(true)
                }
                val bottomSheet =
                    bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet?.apply {
                    BottomSheetBehavior.from(this).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels

                    }
                }
                val videosizelay = downloadSheetBinding.findViewById<View>(R.id.videometadataholder)

                val minheight = 900

                videosizelay.minimumHeight = minheight

                BottomSheetUtility.fileNameTextView =
                    bottomSheetDialog?.findViewById<TextView>(R.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) {
                    BottomSheetUtility.fileNameTextView!!.text = fileName
                }
                val rename = bottomSheetDialog?.findViewById<ImageView>(R.id.rename)
                rename!!.setOnClickListener {
                    BottomSheetUtility.showDialogForNewFileName(
                        activity!!,
                        BottomSheetUtility.fileNameTextView!!.text.toString()
                    )
                }
                val imageThumbnail = downloadSheetBinding.findViewById<ImageView>(R.id.imageThumbnail)
                Glide.with(activity)
                    .load(videoDetailsModel!!.bitmap)
                    .placeholder(com.example.resources.R.drawable.c0)
                    .into(imageThumbnail)


                val downloadCompletedSize = bottomSheetDialog?.findViewById<TextView?>(R.id.downloadCompletedSize)
                // With duration "01:20" and formatedsize "5 MB", dd is "01:20   Size 5 MB". The
                // trim then drops any leading or trailing spaces or control characters from
                // duration.
                videoDetailsModel.duration?.let {
                    val dd = it + "   Size " + videoDetailsModel.formatedsize
                    if (!TextUtils.isEmpty(dd)) {
                        // Strips leading and trailing control characters and spaces
                        downloadCompletedSize!!.text = dd.trim { ch -> ch <= ' ' }
                    }
                }


                val downloadButton = bottomSheetDialog?.findViewById<View>(R.id.downloadButton)
                DownloadManager.setIsPrivateDownload(false)
                downloadButton!!.setOnClickListener {
                    // Unlike onFetched, this handler dismisses without checking isShowing and logs
                    // a params event using fileName for both values before the liveness check.
                    bottomSheetDialog!!.dismiss()
                    Analytics.logEventWithParams(
                        activity,
                        "No._Of_Videos_Downloaded",
                        fileName,
                        fileName
                    )
                    if (ThemeUtils.isActivityAlive(activity)) {
                        val str = ""
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        // The download runs in the activity's lifecycle scope and is cancelled if
                        // the activity is destroyed first.
                        activity.lifecycleScope.launch {
                            activity.downloadUnfetchedVideo(
                                str,
                                fileName,
                                ext,
                                activity,
                                videoData,
                                videoDetailsModel
                            )
                        }
                    }
                }

                val watchButton = bottomSheetDialog?.findViewById<View>(R.id.watchNow)

                // This handler fills VideoDataHolder and starts playback.
                watchButton!!.setOnClickListener {

                    try {
                        val urlList = ArrayList<String?>().apply { videoData?.let { add(it) } }
                        VideoDataHolder.apply {
                            urls = urlList
                            mflag = false
                            BottomSheetUtility.playVideoWithFlag(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }


                    } catch (e: Exception) {
                        ToastUtils.createToast(
                            activity,
                            activity.getString(R.string.video_streaming_link_is_not_valid)
                        )
                            .show()
                    }
                }

            }
            // This toast runs after the sheet has been built, on every onUnFetched call that
            // passes the first liveness check.
            ToastUtils.createToastWithDuration(
                activity,
                activity.getString(R.string.unable_to_fetch_more_video_details),
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }
}
