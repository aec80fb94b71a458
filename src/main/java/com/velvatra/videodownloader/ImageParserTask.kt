/*
 * Fetches an image from a URL in the background, saves the decoded bitmap to a cache file, and
 * then fills a bottom-sheet dialog with a preview, a suggested file name and the image size.
 * doInBackground stores the connection, bitmap, content-length header and cache path in fields,
 * and onPostExecute reads those fields on the UI thread, so it must run after doInBackground. The
 * download button runs the callback, then adds an "image" entry to the top of the saved download
 * queue. If the DownloadManager service is not running, it also starts the app's download service
 * for the top queue entry.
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
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Runs through the Presenter.OnCoroutineScope phases; onPreExecute has nothing to prepare, so all
 * work happens in doInBackground and onPostExecute.
 */
class ImageParserTask(
    private val imageSrc: String,
    private val activity: ComponentActivity,
    private val dialogView: View,
    private val title: String,
    private val callback: () -> Unit, // Callback parameter of type () -> Unit
    private val website: String
) : Presenter.OnCoroutineScope {

    var fbCon: URLConnection? = null
    var image: Bitmap? = null
    /**
     * Raw content-length header text. It stays null when the header is absent or the fetch throws
     * before reading it.
     */
    var size: String? = null
    override fun onPreExecute() {

    }

    /**
     * Path returned by createCacheFile for the decoded bitmap. It is null when decoding yielded no
     * bitmap or an IOException came first.
     */
    var bitmapPath: String? = null
    override fun doInBackground() {
        try {
            // Headers are read from the first connection, the bitmap from a second one
            fbCon = URL(imageSrc).openConnection()
            // Connecting here lets getHeaderField on this same connection return the response
            // headers below.
            if (fbCon != null) fbCon!!.connect()
            // decodeStream returns null for data it cannot decode, and use closes the stream
            // either way.
            image =
                URL(imageSrc).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

            size = if (fbCon != null) fbCon!!.getHeaderField("content-length") else null
            bitmapPath = if (image != null) createCacheFile(image!!, activity) else null
        } catch (ex: IOException) {
            // The exception is only logged. Fields assigned before the failure keep their values,
            // and the rest stay null for onPostExecute.
            ex.printStackTrace()
        } finally {
            (fbCon as? HttpURLConnection)?.disconnect()
        }
    }

    override fun onPostExecute() {
        // Skips all dialog work when the activity is no longer alive.
        if (ThemeUtils.isActivityAlive(activity)) {

            activity.runOnUiThread {
                dialogView.findViewById<FrameLayout?>(R.id.native_ad_insta_img_btmsheet)
                    ?.let {
                        Utils.nativeAdBtmSheet(activity, false, it)
                    }

                dialogView.visibility = View.VISIBLE
                val fileName = dialogView.findViewById<EditText>(R.id.videofileName)
                // A title "cat" becomes something like "cat_123456789", so repeated saves get
                // distinct names.
                val s = title + "_" + System.currentTimeMillis()
                if (!TextUtils.isEmpty(s)) {
                    fileName.setText(s)
                }

                val downloadImage = dialogView.findViewById<View>(R.id.imageThumbnail) as ImageView
                val imageSize = dialogView.findViewById<TextView>(R.id.downloadCompletedSize)
                val imageFormat = dialogView.findViewById<TextView>(R.id.downloadCompletedExt)
                if (image != null) {
                    downloadImage.setImageBitmap(image)
                }
                var finalsize = ""
                if (!TextUtils.isEmpty(size)) {
                    finalsize =
                        Formatter.formatShortFileSize(activity, size!!.toLong())
                    imageFormat.text =
                        "Size $finalsize | jpg format"
                    imageSize.text = finalsize
                }

                dialogView.findViewById<View>(R.id.downloadButton)
                    .setOnClickListener {
                        // The callback runs before the queue work is launched.
                        callback()

                        // Launched in the activity's lifecycleScope, so the work is tied to that
                        // activity's lifecycle.
                        if (ThemeUtils.isActivityAlive(activity)) activity.lifecycleScope.launch {
                            try {
                                val queues = DownloadQueuesNew.load(activity)
                                var title = ""
                                // A missing or empty field leaves the title as "".
                                if (fileName != null && fileName.text != null) {
                                    title = fileName.text.toString()
                                    if (TextUtils.isEmpty(title)) {
                                        title = ""
                                    }
                                }

                                // Prepending "" turns a null size into the text "null". The image
                                // URL is passed both as link and as page.
                                queues.insertToTop(
                                    "" + size,
                                    "jpg",
                                    imageSrc,
                                    title,
                                    imageSrc,
                                    false,
                                    website,
                                    bitmapPath!!,
                                    "image",
                                    false
                                )
                                DownloadQueuesNew.save(
                                    activity,
                                    queues
                                )
                                // When the service is already running, the entry is only saved to
                                // the queue and no service is started here.
                                if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
                                    val video = queues.topVideo
                                    val videoService =
                                        LMvdApp.instance!!.downloadService
                                    DownloadManager.stop()
                                    // Extras are read from queues.topVideo after this entry was
                                    // inserted at the top.
                                    videoService!!.putExtra("link", video!!.link)
                                    videoService.putExtra("name", video.name)
                                    videoService.putExtra("type", video.type)
                                    videoService.putExtra("size", video.size)
                                    videoService.putExtra("page", video.page)
                                    videoService.putExtra("chunked", video.chunked)
                                    videoService.putExtra("website", video.website)
                                    LMvdApp.instance!!.startService(videoService)
                                }
                            } catch (e: Exception) {

                                // Any exception from loading, saving or starting the service is
                                // shown as a long toast containing the exception text.
                                Toast.makeText(
                                    activity,
                                    "Download Failed: $e",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }

                dialogView.findViewById<View>(R.id.bs_cancel)
                    .setOnClickListener {
                        // Cancel only runs the callback and queues nothing.
                        callback()
                    }
            }
        }
    }

}
