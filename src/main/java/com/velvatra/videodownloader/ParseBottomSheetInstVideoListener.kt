/*
 * Shows a bottom sheet for a video once its details have been fetched, with a thumbnail, duration
 * and size labels, a rename button, a download button and a watch-now button. onFetched builds the
 * full sheet. When videoList has more than one entry, it also adds a horizontal stream picker.
 * onUnFetched builds a reduced sheet from whatever model it got, then shows a toast. selectedUrl
 * is a three-slot array (url, extension, size) that the stream picker writes and the download
 * button reads. Each sheet rebinds the shared BottomSheetUtility.fileNameTextView so the rename
 * dialog edits the name shown in that sheet.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger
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
import com.bumptech.glide.Glide
import com.example.resources.R as ResourcesR
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvatra.videodownloader.fragments.ScriptModel
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import kotlinx.coroutines.launch
import player.ActivityStarter
import toast.ToastFactory

/**
 * preFetchDialog is closed once a result arrives. selectedUrl must have at least three slots,
 * because indices 0 to 2 are written, and slot 0 is read as non-null when download is pressed.
 */
internal class ParseBottomSheetInstVideoListener(
    private val activity: FragmentActivity,
    private val preFetchDialog: BottomSheetDialog?,
    private val fileName: String,
    private val ext: String,
    private val videoData: String,
    private val videoList: List<ScriptModel>,
    private val selectedUrl: Array<String>
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onPreFetch() {}
    /**
     * A null model or a null bitrate ends the call before anything else, so the pre-fetch dialog
     * stays open and no sheet appears.
     */
    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        if (videoDetailsModel?.bitrate == null) {
            return
        }
        // The pre-fetch dialog is closed before the liveness check, so it goes away even when the
        // activity is gone and no sheet is built.
        preFetchDialog?.dismiss()
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        // All view inflation and binding below is posted to the UI thread.
        activity.runOnUiThread(Runnable {
            val view = activity!!.layoutInflater.inflate(R.layout.bs_parser, null)
            val bottomSheetDialog = BottomSheetUtility.createBottomSheet(activity)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
            val native_layout = bottomSheetDialog.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet)
            if (native_layout != null) {
                Utils.nativeAdBtmSheet(activity, false, native_layout)
            }
            // Expanding the sheet and setting the peek height to the full screen height makes it
            // open fully rather than half-collapsed.
            if (bottomSheet != null) {
                val bHeader = BottomSheetBehavior.from(bottomSheet)
                bHeader.state = BottomSheetBehavior.STATE_EXPANDED
                bHeader.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
            val videometadataholder = view.findViewById<View>(R.id.videometadataholder)
            // The value is in pixels and sets a floor on the height of the metadata area.
            videometadataholder.minimumHeight = 900

            // Rebinding the shared static to this sheet's field makes a later rename write into
            // this sheet's name.
            BottomSheetUtility.fileNameTextView = bottomSheetDialog.findViewById(R.id.videofileName)
            // An empty fileName leaves the layout's own text in place.
            if (!TextUtils.isEmpty(fileName)) BottomSheetUtility.fileNameTextView!!.text = fileName
            val fileReNameButton = bottomSheetDialog.findViewById<ImageView>(R.id.rename)
            fileReNameButton!!.setOnClickListener {
                BottomSheetUtility.showDialogForNewFileName(
                    activity,
                    BottomSheetUtility.fileNameTextView!!.text.toString()
                )
            }
            val thumbNail = view.findViewById<View>(R.id.imageThumbnail) as ImageView

            val glide = Glide.with(activity!!)
            val requestManager = glide!!.load(videoDetailsModel.bitmap)
            // The placeholder drawable is shown in the thumbnail until Glide delivers the model's
            // bitmap.
            requestManager!!.placeholder(ResourcesR.drawable.e0).into(thumbNail)
            val textViewSize = bottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedSize)
            val textViewExt = bottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedExt)
            // Despite their ids, the "size" view shows the duration and the "ext" view shows the
            // size and format.
            if (videoDetailsModel.duration != null) {
                textViewSize!!.text = "Duration - " + videoDetailsModel.duration
            }
            if (videoDetailsModel.size != null) {
                textViewExt!!.text =
                    " | Size " + videoDetailsModel.formatedsize + " | mp4 format"
            }
            val downloadButton = bottomSheetDialog.findViewById<View>(R.id.downloadButton)
            val recycler_script = bottomSheetDialog.findViewById<RecyclerView>(R.id.idvideoscript)
            // The stream picker is only set up for two or more streams. Otherwise selectedUrl
            // keeps whatever the caller put in it.
            if (videoList!!.size > 1) {
                recycler_script!!.setLayoutManager(
                    LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                // Picking a stream stores its url, extension and size for the download button. For
                // example, size "12 MB" with extension "webm" turns the label into " | Size 12 MB
                // | webm format".
                val adapterScript = AdapterScript(
                    videoList as ArrayList<ScriptModel>, activity as AppCompatActivity
                ) { url: String, et: String, size: String, vkbitrate: Long ->
                    // Remember the chosen stream: url, extension and size
                    selectedUrl[0] = url
                    selectedUrl[1] = et
                    selectedUrl[2] = size
                    textViewExt!!.text =
                        " | Size $size | " + selectedUrl[1] + " format"
                }
                recycler_script.setAdapter(adapterScript)
            }
            // The private-download flag is cleared while the sheet is built, so downloads started
            // from it are not marked private.
            DownloadManager.setIsPrivateDownload(false)
            downloadButton!!.setOnClickListener { v: View? ->
                if (bottomSheetDialog.isShowing) {
                    bottomSheetDialog.dismiss()
                }
                // An empty url slot means no alternative stream was chosen, so the already fetched
                // model is saved. Otherwise details for the chosen url are fetched again, and
                // InstVideoFetchListener carries on with selectedUrl and ext.
                if (selectedUrl[0]!!.length == 0) {
                    if (ThemeUtils.isActivityAlive(activity)) {
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        // lifecycleScope ties the insert to the activity, so the coroutine is
                        // cancelled if the activity is destroyed.
                        activity!!.lifecycleScope.launch {
                            insertFetchedInstVideo(
                                activity,
                                selectedUrl,
                                videoData!!,
                                videoDetailsModel
                            )
                        }
                    }
                } else {
                    // A new fetcher is used per press, and it reports to a different listener than
                    // this one.
                    val videoDetailsFetcher = VideoDetailsFetcher()
                    videoDetailsFetcher.fetchDetailsModel(
                        activity.getApplicationContext(),
                        selectedUrl[0],
                        InstVideoFetchListener(activity, selectedUrl, ext)
                    )
                }
            }
            val watchNowButton = bottomSheetDialog.findViewById<View>(R.id.watchNow)
            // Watch-now plays videoData directly as a one-item playlist, using it as both path and
            // name. Any exception while setting up or starting the player becomes a toast instead
            // of a crash.
            watchNowButton!!.setOnClickListener(View.OnClickListener { v: View? ->
                try {
                    val playlist: ArrayList<VideoFileInfo> = ArrayList()
                    val videoFileInfo = VideoFileInfo()
                    videoFileInfo.file_path = videoData
                    videoFileInfo.file_name = videoData
                    playlist.add(videoFileInfo)
                    ExoPlayerDataHolder.setPlaylist(playlist)
                    VideoDataHolder.setPlaybackFlag(false)
                    ActivityStarter.start(activity, 0, 0)
                } catch (e: Exception) {
                    ToastFactory.makeToast(
                        activity!!,
                        activity!!.getString(R.string.video_streaming_link_is_not_valid)
                    ).show()
                }
            })
        })
    }

    /**
     * Builds a reduced sheet when details could not be fully fetched. There is no stream picker
     * here, and download goes through downloadUnfetchedVideo with the given model.
     */
    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        activity.runOnUiThread(Runnable {
            // The activity is checked again because it may have been destroyed between posting
            // this runnable and running it.
            if (!ThemeUtils.isActivityAlive(activity)) {
                return@Runnable
            }
            // This call is already on the UI thread, so runOnUiThread runs the sheet setup at
            // once, before the toast at the end of the outer runnable.
            activity.runOnUiThread(Runnable {
                // Unlike onFetched, the pre-fetch dialog is only dismissed here, once the activity
                // is known to be alive.
                preFetchDialog?.dismiss()
                val view = activity!!.layoutInflater.inflate(R.layout.bs_parser, null)
                val mBottomSheetDialog = BottomSheetUtility.createBottomSheet(activity)
                mBottomSheetDialog.setContentView(view)
                mBottomSheetDialog.show()
                mBottomSheetDialog.setCanceledOnTouchOutside(true)
                val bottomSheet =
                    mBottomSheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val bHeader = BottomSheetBehavior.from(bottomSheet)
                    bHeader.state = BottomSheetBehavior.STATE_EXPANDED
                    bHeader.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                }
                val videometadataholder = view.findViewById<View>(R.id.videometadataholder)
                videometadataholder.minimumHeight = 900

                BottomSheetUtility.fileNameTextView = mBottomSheetDialog.findViewById(R.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) BottomSheetUtility.fileNameTextView!!.text = fileName
                val fileReNameButton = mBottomSheetDialog.findViewById<ImageView>(R.id.rename)
                fileReNameButton!!.setOnClickListener {
                    BottomSheetUtility.showDialogForNewFileName(
                        activity,
                        BottomSheetUtility.fileNameTextView!!.text.toString()
                    )
                }
                // Only the "size" view is filled on this path. It gets duration and size in a
                // single string.
                val textViewSize =
                    mBottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedSize)
                val thumbNail = view.findViewById<View>(R.id.imageThumbnail) as ImageView
                val glide = Glide.with(activity!!)
                val requestManager = glide!!.load(videoDetailsModel!!.bitmap)
                requestManager!!.placeholder(ResourcesR.drawable.e0).into(thumbNail)

                // The label is built only when a duration exists. The formatted size is appended
                // after three spaces and "Size".
                if (videoDetailsModel.duration != null) {
                    val fileDet = videoDetailsModel.duration + "   Size " + videoDetailsModel.formatedsize
                    val first = 0
                    if (!TextUtils.isEmpty(fileDet)) {
                        // Strip leading and trailing whitespace and control characters
                        var start = first
                        var end = fileDet.length - 1
                        var startedCheckingForEnd = false
                        // For example, " 01:20   Size 5 MB " first moves start from 0 to 1 on the
                        // leading space. After that, only the end is checked, stepping back from
                        // the trailing space to "B". The inner spaces are kept.
                        do {
                            val startCondition =
                                fileDet[if (startedCheckingForEnd) end else start] <= ' '
                            if (!startedCheckingForEnd) {
                                if (!startCondition) {
                                    startedCheckingForEnd = true
                                } else {
                                    start++
                                }
                            } else {
                                if (!startCondition) {
                                    break // its not a whitespace, break
                                }
                                end--
                            }
                        } while (start <= end)
                        // end is inclusive, hence end + 1. With the example above the label reads
                        // "01:20   Size 5 MB".
                        textViewSize!!.text = fileDet.subSequence(start, end + 1).toString()
                    }
                }
                val downloadButton = mBottomSheetDialog.findViewById<View>(R.id.downloadButton)
                DownloadManager.setIsPrivateDownload(false)
                // This download ignores selectedUrl and always uses videoData, fileName and ext.
                // It also logs a count event keyed by fileName before the download event.
                downloadButton!!.setOnClickListener { v: View? ->
                    mBottomSheetDialog.dismiss()
                    AnalyticsLogger.logEventWithValues(
                        activity,
                        "No._Of_Videos_Downloaded",
                        fileName,
                        fileName
                    )
                    if (ThemeUtils.isActivityAlive(activity)) {
                        // The work name is passed to downloadUnfetchedVideo as an empty string.
                        var workName = ""
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        activity!!.lifecycleScope.launch {
                            activity!!.downloadUnfetchedVideo(
                                workName,
                                fileName,
                                ext,
                                activity,
                                videoData,
                                videoDetailsModel
                            )
                        }
                    }
                }
                val watchNowButton = mBottomSheetDialog.findViewById<View>(R.id.watchNow)
                // This has the same watch-now behaviour as in onFetched: videoData becomes a
                // one-item playlist for the player.
                watchNowButton!!.setOnClickListener(View.OnClickListener { v: View? ->
                    try {
                        val playlist: ArrayList<VideoFileInfo> = ArrayList()
                        val videoFileInfo = VideoFileInfo()
                        videoFileInfo.file_path = videoData
                        videoFileInfo.file_name = videoData
                        playlist.add(videoFileInfo)
                        ExoPlayerDataHolder.setPlaylist(playlist)
                        VideoDataHolder.setPlaybackFlag(false)
                        ActivityStarter.start(activity, 0, 0)
                    } catch (e: Exception) {
                        ToastFactory.makeToast(
                            activity!!,
                            activity!!.getString(R.string.video_streaming_link_is_not_valid)
                        ).show()
                    }
                })
            })
            // The toast is shown after the reduced sheet has been built.
            ToastFactory.makeToast(
                activity!!,
                activity!!.getString(R.string.unable_to_fetch_more_video_details),
                Toast.LENGTH_SHORT
            ).show()
        })
    }


}
