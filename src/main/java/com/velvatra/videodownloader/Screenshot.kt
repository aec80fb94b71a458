/*
 * Crops a bitmap and saves the result as a downloaded image. imageToBeCropped must be set before
 * onViewCreated, which loads it into the crop view. Confirm crops the image, writes a PNG under
 * Downloads/RocksDownloads and adds it to the CompletedVideos list, then notifies BrowserActivity
 * and goes back. saveTheScreenshot hands fileName and filePath to the crop callback, which decides
 * from them whether to record the file.
 */
package com.velvatra.videodownloader

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvatra.videodownloader.databinding.ActivityScreenshotBinding
import com.velvatra.videodownloader.datamodel.CompletedVideos
import com.velvatra.videodownloader.datamodel.DownloadVideo
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Screenshot : Fragment(), CoroutineScope by MainScope() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: ActivityScreenshotBinding? = null
    private val binding get() = _binding!!
    var imageToBeCropped: Bitmap? = null
    var fileName: String = ""
    var filePath: String = ""
    /**
     * Load success and failure are both ignored.
     */
    private val mLoadCallback: LoadCallback = object : LoadCallback {
        override fun onSuccess() {}
        override fun onError(e: Throwable) {}
    }
    /**
     * Runs the folder setup, save and list update on IO, waits for them, and then goes back on
     * Main. Crop errors are ignored, so a failed crop leaves the screen open.
     */
    private val mCropCallback: CropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap?) {
            launch {
                val operation = async(Dispatchers.IO) {
                    screenShotFolder()
                     var images = cropped;
                    images?.let { saveTheScreenshot(it) }
                    var context = activity?.applicationContext
                    var _completedVideos =CompletedVideos.load(context)
                    val prev_top_Video = DownloadProgressVideo()
                    // A failed save resets both fields to "", so no entry is recorded for it.
                    if (filePath.length != 0 || fileName.length != 0) {
                      prev_top_Video.storagePath= filePath +File.separator+ fileName
                      prev_top_Video.storagefilename = fileName
                      prev_top_Video.fileType = "image"
                        // Only the path, file name and file type are set, so the other copied
                        // fields keep DownloadProgressVideo's defaults.
                        val fileWithName = getDownloadFile(prev_top_Video)
                        var contextAd= activity?.applicationContext
                        if (contextAd != null) {
                            // The entry is added and saved only while the fragment is attached to
                            // an activity.
                            _completedVideos.addVideo(fileWithName)
                        }
                        var context= activity?.applicationContext
                        if (context != null) {
                            CompletedVideos.save(context, _completedVideos)
                        }
                    }
                }
                operation.await()
                withContext(Dispatchers.Main) {
                    if (activity is BrowserActivity) {
                      (activity as BrowserActivity).screenshotsaved()
                    }
                    // Back is pressed on Main after the entry is saved, closing the crop screen.
                    activity?.onBackPressed()
                }
            }
        }
        override fun onError(e: Throwable) {}
    }
     /**
      * Copies each download field one by one and stamps updateTime with the current time, so the
      * entry sorts as the newest.
      */
     fun getDownloadFile(prev_top_Video: DownloadProgressVideo): DownloadVideo {
        val downloadVideo = DownloadVideo()
        downloadVideo.size = prev_top_Video.size
        downloadVideo.type = prev_top_Video.type
        downloadVideo.link = prev_top_Video.link
        downloadVideo.name = prev_top_Video.name
        downloadVideo.page = prev_top_Video.page
        downloadVideo.website = prev_top_Video.website
        downloadVideo.storagePath = prev_top_Video.storagePath
        downloadVideo.storagefilename = prev_top_Video.storagefilename
        downloadVideo.chunked = prev_top_Video.chunked
        downloadVideo.bitmapPath = prev_top_Video.bitmapPath
        downloadVideo.fileType = prev_top_Video.fileType
        downloadVideo.updateTime = System.currentTimeMillis()
        return downloadVideo
    }

     fun saveTheScreenshot(image: Bitmap){
        try {
            // The name comes from the current time in milliseconds; for example, 123 gives
            // "screenshot_vd_123.png".
            fileName = "screenshot_vd_"+  System.currentTimeMillis()+ ".png"
            val dir: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+File.separator+ "RocksDownloads")
            filePath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+File.separator+ "RocksDownloads"
            val myPath: File = File(dir, fileName)
            if (!myPath.exists()) {
                myPath.createNewFile()
            }
            val fos: FileOutputStream = FileOutputStream(myPath)
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                image.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: Throwable) {
            // Any failure clears both fields, and the crop callback reads that as "nothing saved".
            fileName = ""
            filePath = ""
        }
    }

     fun screenShotFolder(){
        // The path ends in a separator followed by "/RocksDownloads"; File collapses the doubled
        // separator, so this is the same folder that saveTheScreenshot uses.
        val dir: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+File.separator+ "/RocksDownloads")
        if (!dir.exists()) dir.mkdirs()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityScreenshotBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load may return null, in which case nothing is executed.
        val builder = binding.screenshotCropView.load(imageToBeCropped)
        builder?.execute(mLoadCallback)
        binding.confirmBtnVD.setOnClickListener {
            // The cropped bitmap goes to mCropCallback, which saves it and closes the fragment.
            binding.screenshotCropView.crop(null).execute(mCropCallback)
        }
        binding.cancelButtonVD.setOnClickListener {
            activity?.onBackPressed()
        }



    }
}
