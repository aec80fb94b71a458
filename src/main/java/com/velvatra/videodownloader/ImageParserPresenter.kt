/*
 * Fetches a remote image and lets the user preview it and queue it for download, through the three
 * Presenter.OnCoroutineScope callbacks. onPreExecute shows a loading bottom sheet with a native
 * ad. doInBackground connects once for headers and a second time to decode the bitmap, then caches
 * the bitmap to a file. onPostExecute dismisses the loader and opens a result sheet with a
 * thumbnail, a size label and an editable file name. The fields filled in the background step are
 * what the UI step reads, so they stay null if the fetch fails. This presenter is also handed to
 * downloadImageFromParser.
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
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.utils.Presenter
import com.velvatra.videodownloader.utils.Utils
import com.velvatra.videodownloader.utils.createCacheFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Takes the image URL, the host activity, a title used as the file-name prefix, and the website;
 * website is asserted non-null when Download is tapped.
 */
class ImageParserPresenter(
    private val imageSrc: String,
    private val activity: ComponentActivity,
    private val title: String?,
    private val website: String?,
) : Presenter.OnCoroutineScope {

    /**
     * Stays null when fetching or decoding fails, and then the thumbnail is left unset.
     */
    var image: Bitmap? = null
    /**
     * Raw content-length header text in bytes; null or empty skips the size labels.
     */
    var size: String? = null
    /**
     * Kept as a field so the finally block can disconnect the header connection even after an
     * exception.
     */
    var fbCon: URLConnection? = null
    /**
     * Path of the cached bitmap file; null when no image was decoded.
     */
    var bitmapPath: String? = null
    /**
     * Kept so onPostExecute can dismiss the loader once the result sheet replaces it.
     */
    var preFetchDialog: BottomSheetDialog? = null

    override fun onPreExecute() {
        // When the activity is not alive, nothing is shown and preFetchDialog stays null, so
        // onPostExecute has no loader to dismiss.
        if (ThemeUtils.isActivityAlive(activity)) {
            val bottomSheet: View =
                activity.layoutInflater.inflate(R.layout.bs_prefetch, null)
            preFetchDialog =
                BottomSheetUtility.createBottomSheet(activity)
            preFetchDialog!!.setContentView(bottomSheet)
            val nativeContainer =
                bottomSheet.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet_loader)
            nativeContainer?.let {
                Utils.nativeAdBtmSheet(
                    activity,
                    false,
                    nativeContainer
                )
            }
            if (null != preFetchDialog)
                preFetchDialog!!.show()
        }
    }

    /**
     * Any IOException is only printed; fields not yet assigned stay null. The finally block
     * disconnects the first connection only when it is an HttpURLConnection.
     */
    override fun doInBackground() {
        try {
            // The first connection supplies the headers, a second one streams the image.
            val url = URL(imageSrc)
            fbCon = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            fbCon?.connect()
            val url1 = URL(imageSrc)
            // `use` closes the image stream after decoding, whether or not BitmapFactory succeeds.
            image = (FirebasePerfUrlConnection.instrument(url1.openConnection()) as URLConnection).getInputStream().use { BitmapFactory.decodeStream(it) }
            // Read from the already connected first connection; servers that omit the header leave
            // size null.
            size = fbCon?.getHeaderField("content-length")
            // createCacheFile runs only when a bitmap was decoded, because of the `?.` call.
            bitmapPath = image?.createCacheFile(activity)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            (fbCon as? HttpURLConnection)?.disconnect()
        }
    }

    override fun onPostExecute() {
        if (ThemeUtils.isActivityAlive(activity)) {
            if (null != preFetchDialog) {
                preFetchDialog?.dismiss()
            }

            // Wrapping the view work in runOnUiThread keeps inflating and showing the sheet on the
            // main thread, whichever thread calls onPostExecute.
            activity.runOnUiThread {
                val bottomSheet: View =
                    activity.layoutInflater.inflate(R.layout.image_download_parser, null)
                val dialog = BottomSheetUtility.createBottomSheet(activity)
                dialog?.setContentView(bottomSheet)
                dialog?.show()
                dialog?.setCanceledOnTouchOutside(true)
                bottomSheet?.let {
                    val nativeContainer =
                        dialog?.findViewById<FrameLayout>(R.id.native_ad_insta_img_btmsheet)
                    nativeContainer?.let { it1 ->
                        Utils.nativeAdBtmSheet(
                            activity,
                            false,
                            it1
                        )
                    }
                }
                var fileName = title
                // For example, a title of "sunset" becomes "sunset_" followed by the current
                // milliseconds, so repeated saves get distinct default names.
                var newFileName = fileName + "_" + System.currentTimeMillis()
                val editText = dialog?.findViewById<EditText>(R.id.videofileName)
                if (!TextUtils.isEmpty(newFileName)) {
                    editText!!.setText(newFileName)
                }
                val thumbnail = bottomSheet.findViewById<View>(R.id.imageThumbnail) as ImageView
                val createdAt = dialog?.findViewById<TextView>(R.id.downloadCompletedSize)
                val format = dialog?.findViewById<TextView>(R.id.downloadCompletedExt)
                if (image != null) {
                    thumbnail.setImageBitmap(image)
                }
                if (!TextUtils.isEmpty(size)) {
                    // parseLong turns the header into a byte count; for example, 204800 is shown
                    // as roughly 200 kB. A non-numeric header would throw here.
                    val mSize = Formatter.formatShortFileSize(activity, java.lang.Long.parseLong(size!!))
                    format!!.text = "Size ${mSize} | jpg format"
                    createdAt!!.text = mSize
                }
                // Passes the EditText itself, so the name is read when the download runs,
                // including edits made after the sheet opened. The coroutine runs in the
                // activity's lifecycle scope and is cancelled if the activity is destroyed.
                dialog?.findViewById<View>(R.id.downloadButton)!!.setOnClickListener {
                    dialog.dismiss()
                    if (ThemeUtils.isActivityAlive(activity))
                        activity.lifecycleScope.launch {
                            downloadImageFromParser(
                                activity,
                                editText,
                                this@ImageParserPresenter,
                                imageSrc,
                                website!!
                            )
                        }
                }
                dialog?.findViewById<View>(R.id.bs_cancel)!!.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

}
