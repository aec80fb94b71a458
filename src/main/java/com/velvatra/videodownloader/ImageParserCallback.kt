/*
 * Fetches an image from a URL in the background, caches it as a file, and then fills a
 * bottom-sheet dialog with a preview, an editable file name and the size before queuing the image
 * for download. doInBackground stores the decoded bitmap, the cache path and the content-length
 * header in public fields, and onPostExecute reads them on the UI thread, so it relies on
 * doInBackground having run first. The download button puts an entry on top of the persisted
 * queue, saves the queue, and starts the download service with the top entry when DownloadManager
 * is not already running. Both buttons invoke the supplied callback first.
 */
package com.velvatra.videodownloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Presenter
import com.velvatra.videodownloader.utils.Utils
import com.velvatra.videodownloader.utils.createCacheFile
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

import kotlinx.coroutines.launch

class ImageParserCallback(
    private val imageSrc: String?,
    private val activity: ComponentActivity,
    private val dialogView: View,
    private val title: String,
    private val callback: () -> Unit,
    private val website: String?
) : Presenter.OnCoroutineScope {

    /**
     * Decoded image; stays null if the request failed or the bytes were not a decodable image.
     */
    var image: Bitmap? = null
    /**
     * Path of the cached copy of image, set only when decoding produced a bitmap.
     */
    var bitmapPath: String? = null
    /**
     * Raw content-length header text; it stays null when the header is absent or the request
     * failed.
     */
    var size: String? = null
    var fbCon: URLConnection? = null

    /**
     * Opens two connections to the same URL, one read only for its headers and one for the body.
     * An IOException is printed and swallowed, which leaves the fields null for onPostExecute, and
     * both connections are disconnected in finally when they are HTTP connections.
     */
    override fun doInBackground() {
        var imgCon: URLConnection? = null
        try {
            fbCon = FirebasePerfUrlConnection.instrument(URL(imageSrc).openConnection()) as URLConnection?
            fbCon?.connect()
            imgCon = FirebasePerfUrlConnection.instrument(URL(imageSrc).openConnection()) as URLConnection
            // use closes the stream after decoding, and decodeStream returns null for data it
            // cannot decode.
            image = imgCon.getInputStream().use { BitmapFactory.decodeStream(it) }
            size = fbCon?.getHeaderField("content-length")
            bitmapPath = image?.let { createCacheFile(it, activity) }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            (imgCon as? HttpURLConnection)?.disconnect()
            (fbCon as? HttpURLConnection)?.disconnect()
        }
    }

    override fun onPostExecute() {
        // If the activity is no longer alive, nothing is shown and no button listeners are
        // attached.
        if (ThemeUtils.isActivityAlive(activity)) {
            activity.runOnUiThread {
                val adFrame =
                    dialogView.findViewById<FrameLayout>(R.id.native_ad_insta_img_btmsheet)
                if (adFrame != null) {
                    Utils.nativeAdBtmSheet(activity, false, adFrame)
                }
                dialogView.setVisibility(View.VISIBLE)
                val fileNameTextView = dialogView.findViewById<EditText>(R.id.videofileName)
                // A millisecond timestamp is appended so repeated saves of the same title get
                // distinct default names, for example "pic" becomes "pic_<millis>"; because of the
                // underscore, t is never empty.
                val t = title + "_" + System.currentTimeMillis()
                if (!TextUtils.isEmpty(t)) {
                    fileNameTextView!!.setText(t)
                }
                val imageThumbnail = dialogView.findViewById<View>(R.id.imageThumbnail) as ImageView
                val sizeTextView = dialogView.findViewById<TextView>(R.id.downloadCompletedSize)
                val typeTextView = dialogView.findViewById<TextView>(R.id.downloadCompletedExt)
                image?.let { imageThumbnail.setImageBitmap(it) }
                // Size text is shown only when the header was present; the label always says jpg.
                if (!TextUtils.isEmpty(size)) {
                    val finalSize =
                        Formatter.formatShortFileSize(activity, size!!.toLong())
                    typeTextView!!.setText("Size " + finalSize + " | jpg" + " format")
                    sizeTextView!!.setText(finalSize)
                }
                val downloadButton = dialogView.findViewById<View>(R.id.downloadButton)
                // The callback runs before the download is queued.
                downloadButton!!.setOnClickListener {
                    callback()
                    if (ThemeUtils.isActivityAlive(activity)) {
                        // Queuing runs in the activity's lifecycle scope, so it is tied to that
                        // activity's lifetime.
                        activity.lifecycleScope.launch {
                            try {
                                val dqn_im =
                                    DownloadQueuesNew.load(activity)
                                var name = ""
                                if (fileNameTextView != null && fileNameTextView.getText() != null) {
                                    name = fileNameTextView.getText().toString()
                                    if (TextUtils.isEmpty(name)) {
                                    }
                                }
                                // imageSrc is passed in two argument positions; a null imageSrc,
                                // website or bitmapPath throws here and ends in the failure toast
                                // below.
                                dqn_im.insertToTop(
                                    "" + size,
                                    "jpg",
                                    imageSrc!!,
                                    name,
                                    imageSrc,
                                    false,
                                    website!!,
                                    bitmapPath!!,
                                    "image",
                                    false
                                )
                                // The queue is saved before any service start, whether or not the
                                // service is started.
                                DownloadQueuesNew.save(activity, dqn_im)
                                if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
                                    // topVideo is read after insertToTop, so the service receives
                                    // the entry that was just added.
                                    val video_im = dqn_im.topVideo
                                    val download =
                                        LMvdApp.instance!!.downloadService
                                    DownloadManager.stop()
                                    download!!.putExtra("link", video_im!!.link)
                                    download.putExtra("name", video_im.name)
                                    download.putExtra("type", video_im.type)
                                    download.putExtra("size", video_im.size)
                                    download.putExtra("page", video_im.page)
                                    download.putExtra("chunked", video_im.chunked)
                                    download.putExtra("website", video_im.website)
                                    LMvdApp.instance!!
                                        .startService(download)
                                }
                            } catch (e: Exception) {
                                // Any exception in the queuing steps is shown to the user with its
                                // text instead of propagating.
                                Toast.makeText(
                                    activity,
                                    "Download Failed: " + e,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                val cancelBottomSheet = dialogView.findViewById<View>(R.id.bs_cancel)
                // Cancel only invokes the callback and queues nothing.
                cancelBottomSheet!!.setOnClickListener {
                    callback()
                }
            }
        }
    }

    /**
     * No setup is needed before the background work.
     */
    override fun onPreExecute() {}
}
