/*
 * Builds and shows the downloader's bottom sheets and dialogs: loader sheets, preview sheets for
 * found videos, the rename dialog, message sheets and a menu for a saved download. The companion
 * object holds the only shared state. fileNameTextView is set by the preview sheets and then read
 * and rewritten by the rename dialog, so a rename needs a preview sheet shown first. The preview
 * flows fetch video details asynchronously through VideoDetailsFetcher and pass results to
 * listener objects. A three-slot selectedVideo array links the quality picker to the download
 * button: URL, extension and m3u8 flag as text.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.Glide
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvatra.videodownloader.databinding.MenuBottomLayoutBinding
import com.velvatra.videodownloader.datamodel.DownloadVideo
import com.velvatra.videodownloader.fragments.ScriptModel
import com.velvatra.videodownloader.listeners.MenuDialogListener
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.Presenter
import com.velvatra.videodownloader.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import kotlinx.coroutines.launch
import java.io.File
import player.ActivityStarter
import toast.ToastFactory

class BottomSheetUtility {
    companion object {
        /**
         * Label of the most recently shown preview sheet. materialDialogCallback dereferences it
         * with !!, so it must be set by showInstaReelsBottomSheet or showParseDirectVideo before a
         * rename is confirmed.
         */
        var fileNameTextView: TextView? = null
        /**
         * Written twice per rename: the input callback stores the raw typed text, and
         * materialDialogCallback stores the trimmed text after validating it.
         */
        internal var newFileName: String = ""

        /**
         * Variant for an already inflated view with a completion callback. All arguments go to
         * ImageParserCallback, which Presenter runs with startTask using the value 200L.
         */
        fun imageParserBottomSheet(
            activity: ComponentActivity,
            dialogView: View,
            imageSrc: String?,
            title: String,
            website: String?,
            callback: () -> Unit
        ) {
            Presenter(
                ImageParserCallback(imageSrc, activity, dialogView, title, callback, website),
                200L
            ).startTask()
        }

        /**
         * Variant without a view or callback. A null imageSrc becomes an empty string before
         * ImageParserPresenter receives it.
         */
        fun imageParserBottomSheet(
            activity: ComponentActivity,
            imageSrc: String?,
            title: String,
            website: String?
        ) {
            Presenter(ImageParserPresenter(imageSrc.orEmpty(), activity, title, website), 200L).startTask()
        }

        /**
         * The input is prefilled with the old name. In MaterialDialogs the false flag is
         * allowEmptyInput, so the positive button stays disabled while the field is empty.
         */
        internal fun showDialogForNewFileName(appCompatActivity: Activity, oldFilename: String) {
            MaterialDialog.Builder(appCompatActivity).title(R.string.rename_playlist_menu).theme(Theme.LIGHT)
                .input("new_video_name", oldFilename, false) { dialog, input ->
                    newFileName = "${dialog.inputEditText?.text}"
                }.positiveText(R.string.rename_playlist_menu)
                .negativeText(com.example.resources.R.string.cancel)
                .onPositive(materialDialogCallback(appCompatActivity, oldFilename))
                .onNegative { dialog, action ->
                    if (dialog.isShowing) dialog.dismiss()
                }.show()
        }

        /**
         * Dismisses first, then trims the input. It rejects an empty result or one equal to the
         * old name ignoring case. Example: old "Clip.mp4" and typed " clip.mp4 " trim to
         * "clip.mp4", which matches, so only the toast appears and nothing is renamed.
         */
        private fun materialDialogCallback(
            appCompatActivity: Activity,
            oldFilename: String
        ): MaterialDialog.SingleButtonCallback {
            return MaterialDialog.SingleButtonCallback { dialog, _ ->
                if (dialog.isShowing) dialog.dismiss()
                dialog.inputEditText?.let {
                    val strNewFileName = it.text.toString().trim()
                    if (TextUtils.isEmpty(strNewFileName) || oldFilename.equals(
                            strNewFileName,
                            true
                        )
                    ) {
                        ToastFactory.toast(appCompatActivity, "Please enter a valid file name")
                            .show()
                        return@let
                    }

                    // Writing the view and reading it back leaves newFileName holding the trimmed
                    // name rather than the raw text stored by the input callback.
                    fileNameTextView!!.text = strNewFileName
                    newFileName = fileNameTextView!!.text.toString()
                }
            }
        }

        /**
         * Shows the bs_prefetch loader sheet and returns the dialog so the caller can dismiss it.
         * showParseBottomSheet also uses it as the error fallback.
         */
        fun showParser(activity: Activity): BottomSheetDialog {
            val dialogView = activity.layoutInflater.inflate(R.layout.bs_prefetch, null)
            val dialog = createBottomSheet(activity)
            dialog.setContentView(dialogView)
            dialog.show()
            // The ad slot is optional in the layout. The ad is loaded only when the view exists.
            val nativeAdLoader =
                dialogView?.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet_loader)
            if (nativeAdLoader != null) {
                Utils.nativeAdBtmSheet(
                    activity,
                    false,
                    nativeAdLoader
                )
            }
            return dialog
        }

        /**
         * Preview sheet for a reel. videoDetailsModel is dereferenced with !!, so a null model
         * throws at the thumbnail step. Unlike showParseDirectVideo, the rename icon is hidden, so
         * the name shown stays the fileName passed in.
         */
        fun showInstaReelsBottomSheet(
            activity: FragmentActivity,
            videoData: String,
            videoDetailsModel: VideoDetailsModel?,
            fileName: String?,
            instaUrl: String?
        ) {
            val dialogView = activity.layoutInflater.inflate(R.layout.bs_parser, null)
            val dialog = createBottomSheet(activity)
            dialog.setContentView(dialogView)
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            // Published to the shared field so the rename flow addresses this sheet's label.
            fileNameTextView = dialog.findViewById(R.id.videofileName)
            val bottomSheetInternal =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val nativeAdInstaBtmSheet =
                dialog.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet)
            if (nativeAdInstaBtmSheet != null) {
                Utils.nativeAdBtmSheet(
                    activity,
                    false,
                    nativeAdInstaBtmSheet
                )
            }

            // Expands the sheet and sets peek height to the full screen height, so it never rests
            // half open. Both only happen when the design_bottom_sheet container is found.
            if (bottomSheetInternal != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }

            val metaHolder = dialogView.findViewById<View>(R.id.videometadataholder)
            // Minimum height is in pixels, which keeps the metadata area a fixed size while fields
            // are empty.
            metaHolder.setMinimumHeight(900)

            // An empty or null fileName leaves the layout's default text.
            if (!TextUtils.isEmpty(fileName)) {
                fileNameTextView?.text = fileName
            }
            val rename = dialog.findViewById<ImageView>(R.id.rename)
            rename!!.visibility = View.GONE

            val imageThubNail = dialogView.findViewById<ImageView>(R.id.imageThumbnail)
            Glide.with(activity).let { g ->
                g.load(videoDetailsModel!!.bitmap)
                    .placeholder(com.example.resources.R.drawable.ic_launcher_background)
                    .into(imageThubNail)
            }


            val size = dialog.findViewById<TextView>(R.id.downloadCompletedSize)
            val ext = dialog.findViewById<TextView>(R.id.downloadCompletedExt)
            // The view with id downloadCompletedSize shows the duration. downloadCompletedExt
            // shows formatedsize and a fixed mp4 label, but only when the raw size is non-null.
            if (videoDetailsModel!!.duration != null) {
                size!!.text = "Duration - ${videoDetailsModel.duration}"
            }
            if (videoDetailsModel.size != null) {
                ext!!.text = " | Size ${videoDetailsModel.formatedsize} | mp4 format"
            }

            val downloadButton = dialog.findViewById<View>(R.id.downloadButton)
            // Dismisses, logs the reel event, then launches startInstaReelsDownload in the
            // activity's lifecycle scope. The download is skipped if ThemeUtils reports the
            // activity is no longer alive.
            downloadButton!!.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                AnalyticsLogger.logEventWithLabel(
                    activity,
                    "No._Of_Reels_Downloaded",
                    "insta_reels",
                    "insta_reels"
                )
                if (ThemeUtils.isActivityAlive(activity)) {
                    activity.lifecycleScope.launch {
                        startInstaReelsDownload(
                            activity,
                            instaUrl,
                            videoDetailsModel,
                            videoData,
                            fileName
                        )
                    }
                }
            }

            val watchNow = dialog.findViewById<View>(R.id.watchNow)
            // Plays videoData as a one-item playlist, using it as both path and name. Stream mode
            // is turned off before opening the player at position 0. Any exception becomes a
            // toast.
            watchNow!!.setOnClickListener {
                try {
                    val arrayList = ArrayList<VideoFileInfo>()
                    val fileInfo = VideoFileInfo()
                    fileInfo.file_path = videoData
                    fileInfo.file_name = videoData
                    arrayList.add(fileInfo)
                    ExoPlayerDataHolder.setPlaylist(arrayList)
                    VideoDataHolder.setStreamMode(false)
                    ActivityStarter.openPlayer(activity,  0L, 0)
                } catch (e: Exception) {
                    ToastFactory.toast(activity, "Video streaming link is not valid").show()
                }
            }
        }

        /**
         * On success, stream mode is turned on and the streaming URL is handed to
         * BrowserActivity.startDownload. The cast requires activity to be a BrowserActivity, and a
         * null model throws at the !!. On error, only the loader sheet is shown.
         */
        fun showParseBottomSheet(
            activity: FragmentActivity,
            title: String?,
            videoData: String,
            fileName: String,
            ext: String
        ) {
            AnalyticsLogger.logEvent(
                activity,
                DownloaderFirebaseEventName.FB_DOWNLOADER, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_LOAD_VIDEO
            )

            VideoDetailsFetcher().fetchDetailsModel(
                activity.applicationContext, videoData,
                object : VideoDetailsFetcher.DetailModelFetchCallback {
                    override fun onSuccess(videoDetailsModel: VideoDetailsModel?) {
                        VideoDataHolder.setStreamMode(true)
                        (activity as BrowserActivity).startDownload(
                            videoDetailsModel!!.streamingURL,
                            fileName,
                            ext,
                            videoDetailsModel
                        )
                    }

                    override fun onError() {
                        showParser(activity)
                    }
                })

        }

        /**
         * Does nothing unless the activity is alive. Both the cancel icon and the retry text only
         * dismiss the sheet.
         */
        fun showMessageBottomSheet(activity: Activity, title: String?, message: String?) {
            if (ThemeUtils.isActivityAlive(activity)) {
                val inflate = activity.layoutInflater.inflate(
                    com.example.resources.R.layout.bottom_sheet_message,
                    null
                )
                val bottomSheetDialog = BottomSheetDialog(activity)
                bottomSheetDialog.setContentView(inflate)
                bottomSheetDialog.show()
                val bsTitle =
                    bottomSheetDialog.findViewById<TextView>(com.example.resources.R.id.bs_title)
                bsTitle!!.text = title
                val bsMessage = bottomSheetDialog.findViewById<TextView>(R.id.message)
                bsMessage!!.text = message
                val cancelView = bottomSheetDialog.findViewById<ImageView>(R.id.bs_cancel)
                cancelView!!.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                val retry =
                    bottomSheetDialog.findViewById<TextView>(com.example.resources.R.id.bs_retry)
                retry!!.setOnClickListener { bottomSheetDialog.dismiss() }
            }

        }

        /**
         * Uses the same layout as showMessageBottomSheet but sets no title or message, so the
         * layout's own text is shown.
         */
        fun showConnectionBottomSheet(activity: Activity) {
            if (ThemeUtils.isActivityAlive(activity)) {
                val inflate = activity.layoutInflater.inflate(
                    com.example.resources.R.layout.bottom_sheet_message,
                    null
                )
                val bottomSheetDialog = BottomSheetDialog(activity)
                bottomSheetDialog.setContentView(inflate)
                bottomSheetDialog.show()
                val cancelView = bottomSheetDialog.findViewById<ImageView>(R.id.bs_cancel)
                cancelView!!.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                val retry =
                    bottomSheetDialog.findViewById<TextView>(com.example.resources.R.id.bs_retry)
                retry!!.setOnClickListener { bottomSheetDialog.dismiss() }
            }

        }

        /**
         * Fills the caller's already inflated view instead of creating a dialog. All view work is
         * posted to the UI thread.
         */
        fun showParseDirectVideo(
            activity: FragmentActivity,
            dialog: View,
            videoData: String?,
            thumNail: String?,
            fileName: String?,
            ext: String,
            videoList: MutableList<ScriptModel>,
            callback: () -> Unit
        ) {
            // Slot 0 is the URL to download, slot 1 the extension and slot 2 the m3u8 flag as
            // text. Both the adapter callback and the download click capture this array, so a
            // quality pick changes what the button downloads.
            var selectedVideo = arrayOf(videoData ?: "", ext, "")

            AnalyticsLogger.logEvent(
                activity,
                DownloaderFirebaseEventName.FB_DOWNLOADER, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_LOAD_VIDEO
            )
            activity.runOnUiThread {
                dialog.visibility = View.VISIBLE
                val size = dialog.findViewById<TextView>(R.id.downloadCompletedSize)
                val ext2 = dialog.findViewById<TextView>(R.id.downloadCompletedExt)
                val nativeAdInstaBtmSheet =
                    dialog.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet)
                if (nativeAdInstaBtmSheet != null) {
                    Utils.nativeAdBtmSheet(
                        activity,
                        false,
                        nativeAdInstaBtmSheet
                    )
                }
                // Runs asynchronously. ParseDirectVideoListener receives the size and extension
                // views and fills them when details arrive.
                VideoDetailsFetcher().fetchDetailsModel(
                    activity.applicationContext,
                    videoData,
                    ParseDirectVideoListener(activity, size, ext2)
                )

                val metaHolder = dialog.findViewById<View>(R.id.videometadataholder)
                metaHolder.setMinimumHeight(900)

                // Points the shared field at this view so the rename dialog updates this sheet's
                // label.
                fileNameTextView = dialog.findViewById(R.id.videofileName)
                if (!TextUtils.isEmpty(fileName)) {
                    fileNameTextView!!.text = fileName
                }
                val rename = dialog.findViewById<ImageView>(R.id.rename)
                rename!!.setOnClickListener {
                    showDialogForNewFileName(activity, fileNameTextView!!.text.toString())
                }

                val imageThubNail = dialog.findViewById<ImageView>(R.id.imageThumbnail)
                val requestManager = Glide.with(activity)
                requestManager.load(thumNail)
                    .placeholder(com.example.resources.R.drawable.ic_launcher_background)
                    .into(imageThubNail)

                val downloadButton = dialog.findViewById<View>(R.id.downloadButton)

                val recyclerView = dialog.findViewById<RecyclerView>(R.id.idvideoscript)

                // The horizontal quality picker only appears for two or more options. Picking
                // entry "u2" with ext "mp4", size "12 MB" and isM3u8 true makes selectedVideo
                // ["u2", "mp4", "true"] and the label " | Size  12 MB | mp4 format ".
                if (videoList.size > 1) {
                    recyclerView!!.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter =
                        AdapterScript(videoList.toMutableList(), activity) { qulity, ext, size, isM3u8 ->
                            selectedVideo[0] = qulity
                            selectedVideo[1] = ext
                            selectedVideo[2] = isM3u8.toString()
                            ext2!!.text = " | Size  $size | ${selectedVideo[1]} format "
                        }

                }

                // Marks downloads started from this sheet as non-private.
                DownloadManager.setIsPrivateDownload(false)

                // Runs the caller's callback first. Slot 0 starts as videoData, so the save branch
                // runs only when videoData was null or empty and no quality was picked. Otherwise
                // the chosen URL's details are fetched again and handled by
                // ParseDirectVideoFetchListener.
                downloadButton!!.setOnClickListener {
                    callback()
                    if (selectedVideo[0].isEmpty()) {
                        if (ThemeUtils.isActivityAlive(activity)) {
                            AnalyticsLogger.logEvent(
                                activity,
                                DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD, DownloaderFirebaseEventName.FB_DOWNLOADER
                            )
                            activity.lifecycleScope.launch {
                                saveParsedDirectVideo(
                                    activity,
                                    selectedVideo,
                                    videoData,
                                    thumNail
                                )
                            }
                        }
                    } else {
                        VideoDetailsFetcher().fetchDetailsModel(
                            activity.applicationContext,
                            selectedVideo[0],
                            ParseDirectVideoFetchListener(activity, selectedVideo)
                        )
                    }

                }


                val watchNow = dialog.findViewById<View>(R.id.watchNow)
                // Always plays the original videoData, not the quality chosen in the picker.
                watchNow!!.setOnClickListener {
                    try {

                        val arrayList = ArrayList<VideoFileInfo>()
                        val fileInfo = VideoFileInfo()
                        fileInfo.file_path = videoData
                        fileInfo.file_name = videoData
                        arrayList.add(fileInfo)
                        ExoPlayerDataHolder.setPlaylist(arrayList)
                        VideoDataHolder.setStreamMode(false)
                        ActivityStarter.openPlayer(activity,  0L, 0)

                    } catch (e: Exception) {
                        ToastFactory.toast(activity, "Video streaming link is not valid").show()
                    }
                }
            }

        }

        /**
         * Shows the bs_prefetch loader at once, then fetches details asynchronously.
         * ParseInstVideoFetchListener receives the loader dialog, the file data, the quality list
         * and the selection array.
         */
        fun showParseBottomSheetInstVideo(
            activity: FragmentActivity,
            videoData: String?,
            fileName: String?,
            ext: String,
            rootView: View?,
            videoList: List<ScriptModel>
        ) {
            // Same three-slot layout as in showParseDirectVideo: URL, extension and m3u8 flag.
            var selectedVideo = arrayOf(videoData.orEmpty(), ext, "")

            AnalyticsLogger.logEvent(
                activity,
                DownloaderFirebaseEventName.FB_DOWNLOADER,
                DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_LOAD_VIDEO
            )

            val dialogView = activity.layoutInflater.inflate(R.layout.bs_prefetch, null)

            val dialog = createBottomSheet(activity)

            dialog.setContentView(dialogView)

            dialog.show()
            val nativeAdLoader =
                dialogView?.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet_loader)
            if (nativeAdLoader != null) {
                Utils.nativeAdBtmSheet(
                    activity,
                    false,
                    nativeAdLoader
                )
            }


            VideoDetailsFetcher().fetchDetailsModel(
                activity.applicationContext,
                videoData,
                ParseInstVideoFetchListener(
                    activity,
                    dialog,
                    fileName,
                    ext,
                    videoData,
                    videoList,
                    selectedVideo
                )
            )
        }

        /**
         * Menu for one saved download. Every Throwable inside is caught and ignored, so any
         * failure means the sheet simply does not appear.
         */
        fun showMenuBottomSheetDialog(
            menuDialogListener: MenuDialogListener,
            context: Context,
            downloadVideo: DownloadVideo
        ) {
            try {
                val menuBinding = MenuBottomLayoutBinding
                    .inflate(LayoutInflater.from(context))

                val bsDialog = BottomSheetDialog(context)
                bsDialog.setContentView(menuBinding.root)
                menuBinding.videoThumbNail.loadUriForVideoDownloader(downloadVideo.storagePath)
                menuBinding.fileName.text = downloadVideo.name
                // The size comes from the file on disk. File.length returns 0 for a missing file,
                // so a deleted download shows a zero size.
                if (!TextUtils.isEmpty(downloadVideo.storagePath)) {
                    menuBinding.byfileSize.text =
                        Formatter.formatFileSize(context, File(downloadVideo.storagePath!!).length())
                }
                menuBinding.closeBtmLayoutDeleteDuration.setOnClickListener { bsDialog.dismiss() }
                menuBinding.play.setOnClickListener {
                    menuDialogListener.onPlayClicked()
                    bsDialog.dismiss()
                }
                menuBinding.tvShare.setOnClickListener {
                    // Share and copy call the listener only when storagePath or link is non-null.
                    // The boolean is true only when fileType equals "image". The sheet is
                    // dismissed either way.
                    downloadVideo.storagePath?.apply {
                        menuDialogListener.onShareClicked(
                            this,
                            downloadVideo.fileType.equals("image")
                        )
                    }
                    bsDialog.dismiss()
                }
                menuBinding.tvCopyURL.setOnClickListener {
                    downloadVideo.link?.apply {
                        menuDialogListener.onCopyLink(this, downloadVideo.fileType.equals("image"))
                    }
                    bsDialog.dismiss()
                }
                menuBinding.tvDelete.setOnClickListener {
                    menuDialogListener.onDeleteClicked(downloadVideo)
                    bsDialog.dismiss()
                }
                bsDialog.show()
            } catch (e: Throwable) {
            }
        }


        /**
         * Only a BrowserActivity shows the downloading view. Any other activity makes this a
         * no-op.
         */
        internal fun setProgressTextView(activity: FragmentActivity, contentLength: Int) {
            if (activity is BrowserActivity) {
                activity.showDownloadingBottomView(contentLength)
            }
        }

        /**
         * Throws on a null activity because of !!. Every sheet built here uses
         * CustomBottomSheetDialogTheme.
         */
        fun createBottomSheet(activity: Activity?): BottomSheetDialog {
            return BottomSheetDialog(activity!!, R.style.CustomBottomSheetDialogTheme)
        }

        /**
         * An implicit intent by action string. Assigning flags replaces all existing flags with
         * the given value, and pos is always 0. startActivity throws ActivityNotFoundException if
         * no activity handles the action.
         */
        internal fun playVideoWithFlag(activity: FragmentActivity, flag: Int) {
            val playerIntent = Intent("ZX_VIDEO_PLAYER_ACTION_FILE_MANAGER").apply {
                flags = flag
                putExtra("pos", 0)
            }
            activity.startActivity(playerIntent)
        }
    }
}
