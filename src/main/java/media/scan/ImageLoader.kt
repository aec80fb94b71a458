/*
 * Loads every image row from the media store on a background thread, most recently modified first,
 * and reports the list to a ResetCallback. Unlike the audio and video scans, rows are not filtered
 * by whether the file exists. onPostExecute sends a non-null list, which is empty when context is
 * null, to onImagesLoaded, and sends null, meaning an exception occurred, to onImagesEmpty.
 */
package media.scan

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import app.model2.ImageData
import callbacks.ResetCallback

class ImageLoader(private var context: Context?, private var listener: ResetCallback) :
    AsyncTask<Void?, Void?, ArrayList<ImageData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<ImageData>? {
        return loadImages()
    }

    private fun loadImages(): ArrayList<ImageData>? {
        val imagesList = ArrayList<ImageData>()
        // Any exception, including one from a missing display-name column, ends the scan and
        // returns null instead of a partial list.
        try {
            val projection: Array<String> = arrayOf(
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED
            )
            context?.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"
            )?.use {
                val nameColumn =
                    it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                val fileColumn = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                while (it.moveToNext()) {
                    val name = it.getString(nameColumn)
                    val filePath = it.getString(fileColumn)
                    // The path is stored both as text and as a Uri parsed from it; a plain path
                    // parses to a Uri with no scheme.
                    val imageData =
                        ImageData(
                            name,
                            filePath,
                            Uri.parse(filePath),
                            isChecked = false
                        )
                    imagesList.add(imageData)
                }
            }
        } catch (_: Exception) {
            return null
        }

        return imagesList
    }

    override fun onPostExecute(result: ArrayList<ImageData>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onImagesLoaded(result)
        } else {
            listener.onImagesEmpty()
        }
    }
}
