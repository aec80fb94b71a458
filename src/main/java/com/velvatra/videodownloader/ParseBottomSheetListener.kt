/*
 * Drives the screens for one video-details fetch: onPreFetch shows a loading bottom sheet, then
 * onFetched or onUnFetched dismisses it and builds a details sheet with a thumbnail, file name,
 * rename, download and watch controls. The loader is kept in preFetchDialog, so onPreFetch must
 * run before either result callback for the loader to be dismissed. Both result paths store the
 * file-name TextView in the shared BottomSheetUtility.fileNameTextView, which the rename dialog
 * and the download click read later. onFetched hands the download to startParseDownload in a
 * lifecycle coroutine, while onUnFetched puts the item at the top of the saved download queue
 * itself and may start the download service.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.files.Analytics
import app.core.AnalyticsLogger
import toast.ToastUtils
import com.bumptech.glide.Glide
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Built with the values a details sheet needs besides the fetched model: the default file name,
 * the extension used for labels and queue entries, the title used for both analytics counter
 * labels, and videoData, which is both the download link and the item played by the watch button.
 */
internal class ParseBottomSheetListener(
    private val activity: FragmentActivity,
    private val fileName: String,
    private val ext: String,
    private val title: String,
    private val videoData: String
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    /**
     * Loader sheet created in onPreFetch, null until then and replaced on each onPreFetch call, so
     * the result callbacks dismiss only the latest loader.
     */
    var preFetchDialog: BottomSheetDialog? = null
    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        // Only a model with a non-null bitrate gets the details sheet. A null model or a null
        // bitrate dismisses the loader sheet from onPreFetch and shows a failure toast.
        if (videoDetailsModel?.bitrate != null) {
            // The loader is dismissed before the alive check, so it is closed even when the method
            // returns just below.
            if (preFetchDialog != null) {
                preFetchDialog!!.dismiss()
            }
            if (!ThemeUtils.isActivityAlive(activity)) {
                return
            }
            // Views are only touched inside runOnUiThread, which runs the block at once when
            // already on the UI thread and posts it otherwise.
            activity.runOnUiThread {

                val inflate = activity.layoutInflater.inflate(R.layout.bs_parser, null)
                val bottomSheetDialog: BottomSheetDialog =
                    BottomSheetUtility.createBottomSheet(activity)
                bottomSheetDialog.setContentView(inflate)
                bottomSheetDialog.show()
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                val findViewById =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetDialog.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet)
                    ?.let { Utils.nativeAdBtmSheet(activity, false, it) }
                // Expanding the behavior and setting the peek height to the full screen height
                // opens the sheet fully; if the Material sheet container is not found, the sheet
                // keeps its default behavior.
                if (findViewById != null) {
                    val from = BottomSheetBehavior.from(findViewById)
                    from.state = BottomSheetBehavior.STATE_EXPANDED
                    val p = Resources.getSystem().displayMetrics.heightPixels
                    from.peekHeight = p
                }

                // Minimum height is in pixels, so the metadata area stays at least 900 px tall
                // however little text it holds.
                inflate.findViewById<View>(R.id.videometadataholder).minimumHeight = 900
                // Kept in the shared holder so the rename dialog and later reads see this sheet's
                // name; each new details sheet overwrites it.
                BottomSheetUtility.fileNameTextView =
                    bottomSheetDialog.findViewById<TextView>(R.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) {
                    BottomSheetUtility.fileNameTextView!!.text = fileName
                }
                // The rename dialog gets the text as it is at click time, so it starts from the
                // default name set above or from any earlier rename.
                bottomSheetDialog.findViewById<ImageView>(R.id.rename)!!
                    .setOnClickListener { BottomSheetUtility.showDialogForNewFileName(activity, BottomSheetUtility.fileNameTextView!!.text.toString()) }
                if (!TextUtils.isEmpty(ext)) {
                    // This is a substring match, so any extension containing mp3, such as mp3 or
                    // .mp3, relabels the watch button for audio; a missing watchNow view is
                    // swallowed by the catch.
                    val mp3 = ext.contains("mp3")
                    if (mp3) {
                        try {
                            bottomSheetDialog.findViewById<TextView>(R.id.watchNow)!!
                                .text = "PLAY AUDIO"
                        } catch (ignored: Exception) {
                        }
                    }
                }
                val imageThumbnail = inflate.findViewById<ImageView>(R.id.imageThumbnail)
                // The placeholder drawable shows while the model's bitmap loads.
                Glide.with(activity).load(videoDetailsModel.bitmap)
                    .placeholder(com.example.resources.R.drawable.thumbnail_placeholder)
                    .into(imageThumbnail!!)
                val downloadCompletedSize =
                    bottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedSize)
                val downloadCompletedExt =
                    bottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedExt)
                // Each label is filled only when its field is non-null; for example duration 03:20
                // gives Duration - 03:20, and a size with formatedsize 12 MB and ext mp4 gives  |
                // Size 12 MB | mp4 format.
                if (videoDetailsModel.duration != null) {
                    downloadCompletedSize!!.text = "Duration - " + videoDetailsModel.duration
                }
                if (videoDetailsModel.size != null) {
                    downloadCompletedExt!!.text =
                        " | Size " + videoDetailsModel.formatedsize + " | " + ext + " format"
                }
                // The also block runs once while the sheet is built, not on click, so the
                // private-download flag is cleared as soon as this sheet appears.
                bottomSheetDialog.findViewById<View>(R.id.downloadButton).also {
                    DownloadManager.setIsPrivateDownload(false)
                }!!.setOnClickListener {
                    // The counter is logged, with title as both labels, before the alive check, so
                    // it is recorded even for a finished activity; the event and the download
                    // start happen only while the activity is alive.
                    if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                    Analytics.logCounter(
                        activity,
                        "No._Of_Videos_Downloaded",
                        title,
                        title
                    )
                    if (ThemeUtils.isActivityAlive(activity)) {
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        // Launched in the activity's lifecycleScope, so the coroutine is cancelled
                        // if the activity is destroyed.
                        activity.lifecycleScope.launch {
                            startParseDownload(
                                activity,
                                videoDetailsModel,
                                ext,
                                videoData
                            )
                        }
                    }
                }
                // Playback gets a one-item list holding videoData, marked as not local; any
                // exception from storing the list or starting playback shows the invalid-link
                // error toast instead.
                bottomSheetDialog.findViewById<View>(R.id.watchNow)!!.setOnClickListener {
                    try {
                        val tempList: MutableList<String> = ArrayList()
                        tempList.add(videoData)
                        VideoDataHolder.setVideoList(tempList)
                        VideoDataHolder.setIsLocalFile(false)

                        BottomSheetUtility.playVideoWithFlag(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    } catch (e: Exception) {
                        ToastUtils.makeError(
                            activity,
                            activity.getString(R.string.video_streaming_link_is_not_valid)
                        ).show()
                    }
                }
            }
        } else if (ThemeUtils.isActivityAlive(activity)) {
            // This branch runs when the model or its bitrate is null and the activity is alive;
            // with a dead activity nothing is shown and the loader is not dismissed here.
            activity.runOnUiThread {
                preFetchDialog?.dismiss()
                ToastUtils.makeText(
                    activity,
                    activity.getString(R.string.unable_to_fetch_more_video_details),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onPreFetch() {
        // For a dead activity no loader is created, so preFetchDialog keeps its previous value.
        if (!ThemeUtils.isActivityAlive(activity)) return
        activity.runOnUiThread {

            val inflate = activity.layoutInflater.inflate(R.layout.bs_prefetch, null)
            preFetchDialog = BottomSheetUtility.createBottomSheet(activity)
            preFetchDialog!!.setContentView(inflate)
            preFetchDialog!!.show()
            // The loader uses its own ad container id, separate from the details sheet's
            // container.
            inflate?.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet_loader)
                ?.let { Utils.nativeAdBtmSheet(activity, false, it) }
        }
    }

    /**
     * Builds the same details sheet as onFetched but queues the download directly;
     * videoDetailsModel is dereferenced with !! below, so this path needs a non-null model.
     */
    override fun onUnFetched(
        message: String?,
        videoDetailsModel: VideoDetailsModel?
    ) {
        if (!ThemeUtils.isActivityAlive(activity)) return
        activity.runOnUiThread {

            // Alive is checked again because the posted block can run after the activity finishes;
            // the inner runOnUiThread runs at once because this code is already on the UI thread,
            // so the sheet is built before the toast at the end.
            if (!ThemeUtils.isActivityAlive(activity)) return@runOnUiThread
            activity.runOnUiThread {
                if (preFetchDialog != null) {
                    preFetchDialog!!.dismiss()
                }
                val inflateSheet =
                    activity.layoutInflater.inflate(R.layout.bs_parser, null)
                val bottomSheetDialog: BottomSheetDialog =
                    BottomSheetUtility.createBottomSheet(activity)
                bottomSheetDialog.setContentView(inflateSheet)
                bottomSheetDialog.show()
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                val findViewById = bottomSheetDialog.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                if (findViewById != null) {
                    val from = BottomSheetBehavior.from(
                        findViewById
                    )
                    from.state = BottomSheetBehavior.STATE_EXPANDED
                    val p = Resources.getSystem().displayMetrics.heightPixels
                    from.peekHeight = p
                }
                inflateSheet.findViewById<View>(R.id.videometadataholder).minimumHeight = 900
                BottomSheetUtility.fileNameTextView =
                    bottomSheetDialog.findViewById(R.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) BottomSheetUtility.fileNameTextView!!.text =
                    fileName
                if (!TextUtils.isEmpty(ext)) {
                    val mp3 = ext.contains("mp3")
                    if (mp3) {
                        try {
                            bottomSheetDialog.findViewById<TextView>(R.id.watchNow)!!
                                .text = "PLAY AUDIO"
                        } catch (ignored: Exception) {
                        }
                    }
                }
                bottomSheetDialog.findViewById<ImageView>(R.id.rename)!!
                    .setOnClickListener { BottomSheetUtility.showDialogForNewFileName(activity, BottomSheetUtility.fileNameTextView!!.text.toString()) }

                val imageThumbnail =
                    inflateSheet.findViewById<ImageView>(R.id.imageThumbnail)
                Glide.with(activity)
                    .load(videoDetailsModel!!.bitmap)
                    .placeholder(com.example.resources.R.drawable.thumbnail_placeholder)
                    .into(imageThumbnail!!)
                val downloadCompletedSize =
                    bottomSheetDialog.findViewById<TextView>(R.id.downloadCompletedSize)
                val duration = videoDetailsModel.duration
                if (duration != null) {
                    val sequence: CharSequence =
                        duration + "   Size " + videoDetailsModel.formatedsize
                    if (!TextUtils.isEmpty(sequence)) {
                        // Trim leading and trailing whitespace and control characters
                        val len = sequence.length
                        // st walks right past characters whose code is at most that of a space,
                        // then et walks left the same way; for " 3:05   Size 2 MB " st stops at 1
                        // and et at 16, so subSequence(1, 17) drops the outer spaces, and an
                        // all-blank text ends with st past et and gives an empty string.
                        var st = 0
                        var et = len - 1
                        var startDone = false
                        while (st <= et) {
                            val cvals =
                                if (!startDone) sequence[st].code else sequence[et].code
                            val cond = cvals <= ' '.code
                            if (!startDone) {
                                if (!cond) {
                                    startDone = true
                                } else {
                                    st++
                                }
                            } else {
                                if (!cond) {
                                    break
                                }
                                et--
                            }
                        }
                        downloadCompletedSize!!.text =
                            sequence.subSequence(st, et + 1).toString()
                    }
                }

                bottomSheetDialog.findViewById<View>(R.id.downloadButton).also {
                    DownloadManager.setIsPrivateDownload(false)
                }!!.setOnClickListener {
                    // The whole click runs in a lifecycle coroutine that dismisses the sheet
                    // first; the alive check comes after the counter, so a dead activity still
                    // gets the counter but no queue insert.
                    activity.lifecycleScope.launch {
                        bottomSheetDialog.dismiss()
                        Analytics.logCounter(
                            activity,
                            "No._Of_Videos_Downloaded",
                            title,
                            title
                        ) //Global counter event

                        if (!ThemeUtils.isActivityAlive(activity)) return@launch
                        AnalyticsLogger.logEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )
                        // The name is read from the shared TextView at click time, so a rename is
                        // used; empty text falls back to fileName, and a null TextView leaves the
                        // name empty.
                        var newFileName = ""
                        if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
                            newFileName = BottomSheetUtility.fileNameTextView!!.text.toString()
                            if (TextUtils.isEmpty(newFileName)) newFileName = fileName
                        }
                        val dq = DownloadQueuesNew.load(activity)
                        // videoData is passed as both link and page, and the size is turned into
                        // text, so a null size becomes the word null; the entry goes to the top of
                        // the queue with a fixed website string.
                        dq.insertToTop(
                            "" + videoDetailsModel.size,
                            ext,
                            videoData,
                            newFileName,
                            videoData,
                            false,
                            "https://www.facebook.com",
                            videoDetailsModel.bitmapPath,
                            "video",
                            false
                        )
                        // The progress view is updated with the new queue length before the queue
                        // is saved.
                        if (dq.list.size > 0) BottomSheetUtility.setProgressTextView(
                            activity,
                            dq.list.size
                        )
                        DownloadQueuesNew.save(activity, dq)
                        // The service is started here only when it is not running and the queue
                        // holds fewer than two entries; for example, an empty queue has one entry
                        // after the insert and starts, while one existing entry makes two and no
                        // start happens here.
                        if (!Utils.isServiceRunning(
                                DownloadManager::class.java, activity
                            ) && dq.list.size < 2
                        ) {
                            // Extras come from the queue's top entry, and DownloadManager.stop()
                            // is called before the app's shared service intent is filled and
                            // started.
                            val model = dq.topVideo
                            val resource = LMvdApp.instance!!.downloadService
                            DownloadManager.stop()
                            resource!!.putExtra("link", model!!.link)
                            resource.putExtra("name", model.name)
                            resource.putExtra("type", model.type)
                            resource.putExtra("size", model.size)
                            resource.putExtra("page", model.page)
                            resource.putExtra("chunked", model.chunked)
                            resource.putExtra("website", model.website)
                            LMvdApp.instance!!.startService(resource)
                        }
                    }
                }
                // Stores a one-item list holding videoData as a remote item; an exception shows
                // the invalid-link error toast.
                bottomSheetDialog.findViewById<View>(R.id.watchNow)!!.setOnClickListener {
                    try {
                        val tempList: MutableList<String> = ArrayList()
                        tempList.add(videoData)
                        VideoDataHolder.setVideoList(tempList)
                        VideoDataHolder.setIsLocalFile(false)
                    } catch (e: java.lang.Exception) {
                        ToastUtils.makeError(
                            activity,
                            activity.getString(R.string.video_streaming_link_is_not_valid)
                        ).show()
                    }
                }
            }
            // Shown on each onUnFetched call that reaches the UI thread with a live activity,
            // right after the details sheet is built.
            ToastUtils.makeText(
                activity,
                activity.getString(R.string.unable_to_fetch_more_video_details),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
