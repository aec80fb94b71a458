/*
 * Queries the media store's video table on a background thread, most recently modified first, and
 * builds a SongData for each video with a formatted duration and size. Where the audio scan uses
 * album art, this scan stores the file path parsed as a Uri. onPostExecute passes a non-null list
 * to onVideosLoaded; that list is empty when context is null or no row qualifies. It passes null,
 * meaning the query or a row read threw, to onVideosEmpty.
 */
package media.scan

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import app.media.NativeAdHelper
import app.model2.SongData
import callbacks.LoadCallback2
import java.io.File

class VideoLoader(var context: Context?, var listener: LoadCallback2) :
    AsyncTask<Void?, Void?, ArrayList<SongData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<SongData>? {
        return loadVideos()
    }

    private fun loadVideos(): ArrayList<SongData>? {
        val videoList = ArrayList<SongData>()

        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_MODIFIED
        )


        // Any exception discards the rows gathered so far and returns null.
        try {
            val cursor = context?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
            )

            // use closes the cursor after the loop or on an exception; a null cursor leaves the
            // list empty.
            cursor?.use { c ->
                val nameColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val sizeColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val fileColumn = c.getColumnIndex(MediaStore.Video.Media.DATA)
                val durationColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                while (c.moveToNext()) {

                    val name = c.getString(nameColumn)
                    // Size is read as a double to suit the parameter passed to formatFileSize.
                    val sized = c.getDouble(sizeColumn)
                    val filePath = c.getString(fileColumn)

                    // Duration is read as an int, which is the type formatDuration receives here.
                    val duration = c.getInt(durationColumn)
                    val formattedDuration: String? = NativeAdHelper.formatDuration(duration)
                    val formattedSize = NativeAdHelper.formatFileSize(sized, 2)

                    // Keeps rows with positive duration, not shown as "00:00", and present on
                    // disk. Rows with a null path or null formatted duration are skipped.
                    if (duration > 0 && formattedDuration != null && formattedDuration != "00:00" && filePath != null && File(filePath).exists()) {
                        // The Uri is parsed from a plain file path, so it carries no scheme.
                        videoList.add(
                            SongData(
                                name,
                                formattedDuration,
                                formattedSize,
                                filePath,
                                Uri.parse(filePath),
                                false
                            )
                        )
                    }

                }
            }
        } catch (_: Exception) {
            return null
        }



        return videoList
    }

    override fun onPostExecute(result: ArrayList<SongData>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onVideosLoaded(result)
        } else {
            listener?.onVideosEmpty()
        }
    }


}
