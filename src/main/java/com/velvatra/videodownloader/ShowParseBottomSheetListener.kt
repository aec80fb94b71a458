/*
 * Shows a bottom sheet that offers to download or play one parsed video, driven by callbacks from
 * VideoDetailsFetcher. onPreFetch shows a loading sheet and keeps it in preFetchDialog. onFetched
 * or onUnFetched later dismisses that sheet and builds the details sheet from the bs_parser
 * layout. The download button adds the video to the top of the DownloadQueuesNew store and may
 * start the download service. The watch button hands a one-item playlist to the player. Each UI
 * step runs through runOnUiThread and first checks that the activity is still alive.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import kotlinx.coroutines.launch
import player.ActivityStarter
import toast.ToastFactory

/**
 * Takes the file name, extension, title and video link when it is built, so every sheet it shows
 * uses those same values. The link is stored as videoData and is used as the download URL and as
 * the player path.
 */
class ShowParseBottomSheetListener(
    private val activity: FragmentActivity,
    private val fileName: String,
    private val ext: String,
    private val title: String,
    private val videoData: String
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    /**
     * Set inside onPreFetch's UI runnable and dismissed by onFetched or onUnFetched, so it only
     * works when onPreFetch runs before either of them.
     */
    var preFetchDialog: BottomSheetDialog? = null

    /**
     * Builds the details sheet only when the model has a non-null bitrate. If the model or its
     * bitrate is null, the call does nothing, and the loading sheet is not dismissed.
     */
    override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
        if (videoDetailsModel?.bitrate != null) {
            preFetchDialog?.dismiss()

            // Returns before posting any UI work if the activity is finishing or gone, so no sheet
            // is ever attached to a dead window.
            if (!ThemeUtils.isActivityAlive(activity)) return

            activity.runOnUiThread {
                val view = activity.layoutInflater.inflate(AppResources.layout.bs_parser, null)
                val bottomsheet = BottomSheetUtility.createBottomSheet(activity)
                bottomsheet.setContentView(view)
                bottomsheet.show()
                bottomsheet.setCanceledOnTouchOutside(true)
                val mBottomSheetBehavior = bottomsheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val nativeAdLayout = bottomsheet.findViewById<FrameLayout>(AppResources.id.native_ad_insta_video_btmsheet)
                if (nativeAdLayout != null) Utils.nativeAdBtmSheet(activity, false, nativeAdLayout)
                // Setting peekHeight to the full screen height in pixels, together with
                // STATE_EXPANDED, makes the sheet open fully instead of at a partial peek.
                mBottomSheetBehavior?.let {
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                }
                // View.minimumHeight is in pixels, so the metadata block keeps at least 900 px
                // whatever its content.
                view.findViewById<View>(AppResources.id.videometadataholder)!!.minimumHeight = 900

                // file name
                BottomSheetUtility.fileNameTextView = bottomsheet.findViewById(AppResources.id.videofileName)
                // BottomSheetUtility.fileNameTextView is shared state. The rename dialog edits
                // this view, and the download handler reads its text at click time, so a rename
                // made before the click becomes the queued file name.
                if (!TextUtils.isEmpty(fileName)) {
                    BottomSheetUtility.fileNameTextView!!.text = fileName
                }
                bottomsheet.findViewById<ImageView>(AppResources.id.rename)!!.setOnClickListener {
                    BottomSheetUtility.showDialogForNewFileName(activity, BottomSheetUtility.fileNameTextView!!.text.toString())
                }
                // Only the extension's ending is checked, so "mp3" and ".mp3" both relabel the
                // button. Any exception from the lookup is swallowed and the label stays as it
                // was.
                if (!TextUtils.isEmpty(ext) && ext.endsWith("mp3")) {
                    try {
                        bottomsheet.findViewById<TextView>(AppResources.id.watchNow)!!.text = "PLAY AUDIO"
                    } catch (ignored: Exception) {
                    }
                }

                // thumbnail
                Glide.with(activity).load(videoDetailsModel.bitmap).placeholder(R.drawable.e0).into(
                    view.findViewById<View>(AppResources.id.imageThumbnail) as ImageView
                )

                // duration - size
                val txtDuration = bottomsheet.findViewById<TextView>(AppResources.id.downloadCompletedSize)
                val txtSize = bottomsheet.findViewById<TextView>(AppResources.id.downloadCompletedExt)
                if (videoDetailsModel.duration != null) {
                    txtDuration!!.text = "Duration - " + videoDetailsModel.duration
                }
                // The size text appends to the duration line, for example "Duration - 02:10"
                // followed by " | Size 4 MB | mp4 format". The check is on size, but the text
                // shown is formatedsize.
                if (videoDetailsModel.size != null) {
                    txtSize!!.text = " | Size " + videoDetailsModel.formatedsize + " | " + ext + " format"
                }

                // Download Button
                val downloadButton = bottomsheet.findViewById<View>(AppResources.id.downloadButton)
                // Called as the sheet is built, before any click, so every download started from
                // this sheet is marked as not private.
                DownloadManager.setIsPrivateDownload(false)
                // The sheet is dismissed and the count event is logged before the liveness check.
                // Only the Firebase event and the queue work depend on the activity still being
                // alive.
                downloadButton!!.setOnClickListener {
                    if (bottomsheet.isShowing) bottomsheet.dismiss()
                    AnalyticsLogger.logEvent(activity, "No._Of_Videos_Downloaded", title, title)

                    if (ThemeUtils.isActivityAlive(activity)) {
                        AnalyticsLogger.logFirebaseEvent(
                            activity,
                            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                            DownloaderFirebaseEventName.FB_DOWNLOADER
                        )

                        // lifecycleScope cancels this coroutine when the activity is destroyed, so
                        // a download queued after that point may not be saved.
                        activity.lifecycleScope.launch {
                            downloadFetchedVideo(activity, videoDetailsModel, ext, videoData)
                        }
                    }
                }

                // Watch Now (normal mode)
                val watchNowNormal = bottomsheet.findViewById<View>(AppResources.id.watchNow)
                watchNowNormal!!.setOnClickListener {
                    try {
                        // The player gets a one-item playlist in which the video link serves as
                        // both path and name. Any exception while building it or starting the
                        // player shows the invalid-link toast instead.
                        val playlist = arrayListOf(
                            VideoFileInfo().apply {
                                file_path = videoData
                                file_name = videoData
                            }
                        )
                        ExoPlayerDataHolder.setPlaylist(playlist)
                        VideoDataHolder.setIsStreaming(false)
                        ActivityStarter.startPlayerActivity(activity, 0L, 0)
                    } catch (e: Exception) {
                        ToastFactory.makeText(
                            activity,
                            activity.getString(AppResources.string.video_streaming_link_is_not_valid)
                        ).show()
                    }
                }
            }
        }
    }

    // Queues the fetched video and starts the download service when it is idle.
    private suspend fun downloadFetchedVideo(
        activity: FragmentActivity,
        videoDetailsModel: VideoDetailsModel,
        ext: String,
        videoData: String
    ) {
        // The name comes from the shared text view at click time. If that view is null the name is
        // empty; unlike onUnFetched, there is no fallback to fileName here.
        val currentFileName = BottomSheetUtility.fileNameTextView?.text?.toString() ?: ""

        val queues = DownloadQueuesNew.load(activity)
        // The record is added at the top of the loaded queue. The size is turned into a string by
        // concatenation, so a null size becomes the text "null".
        queues.insertToTop(
            "" + videoDetailsModel.size, ext, videoData, currentFileName,
            videoData, false, "https://www.facebook.com",
            videoDetailsModel.bitmapPath, "video", false
        )
        // The progress counter shows the queue length after the insert.
        if (queues.list.size > 0) {
            BottomSheetUtility.setProgressTextView(activity, queues.list.size)
        }
        // The queue is saved before any service is started, so the service reads the updated list.
        DownloadQueuesNew.save(activity, queues)
        // The service is started only when it is not running and the queue holds fewer than two
        // entries. For example, with one entry (the new video) the service starts; with two or
        // more, this code starts nothing.
        if (!Utils.isServiceRunning(DownloadManager::class.java, activity) && queues.list.size < 2) {
            // The extras are copied from queues.topVideo. The service needs the app-wide
            // downloadService intent, and the !! operators throw if either is missing.
            val next = queues.topVideo
            val intent: Intent? = LMvdApp.instance!!.downloadService
            DownloadManager.stop()
            intent!!.putExtra("link", next!!.link)
            intent.putExtra("name", next.name)
            intent.putExtra("type", next.type)
            intent.putExtra("size", next.size)
            intent.putExtra("page", next.page)
            intent.putExtra("chunked", next.chunked)
            intent.putExtra("website", next.website)
            LMvdApp.instance!!.startService(intent)
        }
    }

    /**
     * Shows the loading sheet and stores it so the next callback can close it. Its ad slot is
     * filled only when the layout contains the loader ad frame.
     */
    override fun onPreFetch() {
        if (!ThemeUtils.isActivityAlive(activity)) return
        activity.runOnUiThread {
            val view = activity.layoutInflater.inflate(AppResources.layout.bs_prefetch, null)
            preFetchDialog = BottomSheetUtility.createBottomSheet(activity)
            preFetchDialog!!.setContentView(view)
            preFetchDialog!!.show()
            val nativeAdLayout = view?.findViewById<FrameLayout>(AppResources.id.native_ad_insta_video_btmsheet_loader)
            if (nativeAdLayout != null) Utils.nativeAdBtmSheet(activity, false, nativeAdLayout)
        }
    }

    /**
     * Builds the same details sheet as onFetched, but needs no bitrate. It then shows a notice
     * that not all details could be fetched.
     */
    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
        if (!ThemeUtils.isActivityAlive(activity)) return
        activity.runOnUiThread {
            if (!ThemeUtils.isActivityAlive(activity)) return@runOnUiThread
            // This call already runs on the UI thread, and runOnUiThread runs its action at once
            // on that thread. So the sheet is fully built before the toast below is shown.
            activity.runOnUiThread {
                preFetchDialog?.dismiss()

                val layout = activity.layoutInflater.inflate(AppResources.layout.bs_parser, null)
                val bottomsheet = BottomSheetUtility.createBottomSheet(activity)
                bottomsheet.setContentView(layout)
                bottomsheet.show()
                bottomsheet.setCanceledOnTouchOutside(true)

                val mBottomSheetBehavior = bottomsheet.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                mBottomSheetBehavior?.let {
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                }

                layout.findViewById<View>(AppResources.id.videometadataholder)!!.minimumHeight = 900

                // file name
                BottomSheetUtility.fileNameTextView = bottomsheet.findViewById(AppResources.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) BottomSheetUtility.fileNameTextView!!.text = fileName
                if (!TextUtils.isEmpty(ext) && ext.endsWith("mp3")) {
                    try {
                        bottomsheet.findViewById<TextView>(AppResources.id.watchNow)!!.text = "PLAY AUDIO"
                    } catch (ignored: Exception) {
                    }
                }
                bottomsheet.findViewById<ImageView>(AppResources.id.rename)!!.setOnClickListener {
                    BottomSheetUtility.showDialogForNewFileName(activity, BottomSheetUtility.fileNameTextView!!.text.toString())
                }

                // thumbnail
                val view = layout.findViewById<View>(AppResources.id.imageThumbnail) as ImageView
                // Precondition: the model must not be null here, even though the parameter allows
                // null. A null model throws inside this UI runnable.
                val videoDetailsModel = videoDetailsModel!!
                Glide.with(activity).load(videoDetailsModel.bitmap).placeholder(R.drawable.e0).into(view)

                // duration - size
                val view2 = bottomsheet.findViewById<TextView>(AppResources.id.downloadCompletedSize)
                // Duration and size share one text view here. Nothing is shown when duration is
                // null, even if a size is known.
                videoDetailsModel.duration?.let { duration ->
                    val durationSize = "$duration   Size ${videoDetailsModel.formatedsize}"
                    if (!TextUtils.isEmpty(durationSize)) {
                        var first = 0
                        var last = durationSize.length - 1
                        var started = false
                        // Trims characters up to and including the space from both ends, the same
                        // rule String.trim uses. For example, "  02:10   Size 4 MB " moves first
                        // past the two leading blanks and last back past the trailing one, giving
                        // "02:10   Size 4 MB". The inner run of spaces stays.
                        while (first <= last) {
                            val c = if (!started) durationSize[first] else durationSize[last]
                            val isBlank = c <= ' '
                            if (!started) {
                                if (!isBlank) started = true else first++
                            } else {
                                if (isBlank) last-- else break
                            }
                        }
                        view2!!.text = durationSize.subSequence(first, last + 1).toString()
                    }
                }

                val downloadButton = bottomsheet.findViewById<View>(AppResources.id.downloadButton)
                DownloadManager.setIsPrivateDownload(false)
                // The whole click runs in one lifecycleScope coroutine, so dismissing, logging and
                // queuing happen in that order on the main dispatcher.
                downloadButton!!.setOnClickListener {
                    activity.lifecycleScope.launch {
                        bottomsheet.dismiss()
                        AnalyticsLogger.logEvent(activity, "No._Of_Videos_Downloaded", title, title)

                        if (ThemeUtils.isActivityAlive(activity)) {
                            AnalyticsLogger.logFirebaseEvent(
                                activity,
                                DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
                                DownloaderFirebaseEventName.FB_DOWNLOADER
                            )

                            // Download Controls
                            val currentFileName = BottomSheetUtility.fileNameTextView?.text?.toString()
                                ?.ifEmpty { fileName } ?: ""

                            // Same queue-and-start steps as downloadFetchedVideo, except that an
                            // empty shared name falls back to the constructor's fileName.
                            val queues = DownloadQueuesNew.load(activity)
                            queues.insertToTop(
                                "" + videoDetailsModel.size, ext, videoData, currentFileName,
                                videoData, false, "https://www.facebook.com",
                                videoDetailsModel.bitmapPath, "video", false
                            )
                            if (queues.list.size > 0) {
                                BottomSheetUtility.setProgressTextView(activity, queues.list.size)
                            }
                            DownloadQueuesNew.save(activity, queues)
                            // The service starts only when it is idle and the queue has fewer than
                            // two entries after the insert. With a longer queue, nothing is
                            // started here.
                            if (!Utils.isServiceRunning(DownloadManager::class.java, activity) && queues.list.size < 2) {
                                val next = queues.topVideo
                                val intent: Intent? = LMvdApp.instance!!.downloadService
                                DownloadManager.stop()
                                intent!!.putExtra("link", next!!.link)
                                intent.putExtra("name", next.name)
                                intent.putExtra("type", next.type)
                                intent.putExtra("size", next.size)
                                intent.putExtra("page", next.page)
                                intent.putExtra("chunked", next.chunked)
                                intent.putExtra("website", next.website)
                                LMvdApp.instance!!.startService(intent)
                            }
                        }
                    }
                }

                // Watch Now (normal)
                val watchNowNormal = bottomsheet.findViewById<View>(AppResources.id.watchNow)
                watchNowNormal!!.setOnClickListener {
                    try {
                        val playlist = arrayListOf(
                            VideoFileInfo().apply {
                                file_path = videoData
                                file_name = videoData
                            }
                        )
                        ExoPlayerDataHolder.setPlaylist(playlist)
                        VideoDataHolder.setIsStreaming(false)
                        ActivityStarter.startPlayerActivity(activity, 0L, 0)
                    } catch (e: Exception) {
                        ToastFactory.makeText(
                            activity,
                            activity.getString(AppResources.string.video_streaming_link_is_not_valid)
                        ).show()
                    }
                }
            }
            // Shown after the sheet on every onUnFetched call that gets past the second liveness
            // check, whatever details were found.
            ToastFactory.makeTextWithDuration(
                activity,
                activity.getString(AppResources.string.unable_to_fetch_more_video_details),
                0
            ).show()
        }
    }
}
