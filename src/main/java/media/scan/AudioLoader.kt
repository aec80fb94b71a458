/*
 * Scans the device's audio media store on a background thread and hands the filtered song list to
 * a ListCallback on the main thread. doInBackground runs the query with the most recently modified
 * rows first. It turns each usable row into a SongData with a formatted duration, a formatted size
 * and an album-art URI. onPostExecute then routes the outcome: any non-null list, even an empty
 * one, goes to onAudiosLoaded, and null, which signals that the scan threw, goes to onAudiosEmpty.
 * A null context yields an empty list rather than null.
 */
package media.scan

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import app.media.NativeAdHelper
import app.model2.SongData
import callbacks.ListCallback
import java.io.File

class AudioLoader(var context: Context?, var listener: ListCallback) :
    AsyncTask<Void?, Void?, ArrayList<SongData>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<SongData>? {
        return loadAudioFiles()
    }

    private fun loadAudioFiles(): ArrayList<SongData>? {

        val audioList = ArrayList<SongData>()

        val projection = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.ALBUM_ID
        )

        // Any exception while querying or reading rows, such as a missing required column,
        // discards the partial list and returns null.
        try {
            val cursor = context?.contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
            )

            // use closes the cursor when the loop ends or throws; a null cursor skips the block
            // and leaves the list empty.
            cursor?.use { c ->
                val nameColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val sizeColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val fileColumn = c.getColumnIndex(MediaStore.Audio.Media.DATA)
                val durationColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val albumIdColumn = c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)

                val sArtworkUri: Uri = Uri.parse("content://media/external/audio/albumart")
                while (c.moveToNext()) {
                    val name = c.getString(nameColumn)
                    // Size is read as a double because that is the type passed to formatFileSize
                    // below.
                    val sized = c.getDouble(sizeColumn)
                    val filePath = c.getString(fileColumn)
                    val duration = c.getInt(durationColumn)
                    val albumId = c.getLong(albumIdColumn)
                    // Appends the album id to the album-art base, so album 42 becomes
                    // .../audio/albumart/42; every kept row gets such a URI, whether or not art
                    // exists for it.
                    val art = ContentUris.withAppendedId(sArtworkUri, albumId)
                    val formattedDuration: String? = NativeAdHelper.formatDuration(duration)
                    val formattedSize = NativeAdHelper.formatFileSize(sized, 2)

                    // Keeps only rows with positive duration, not formatted as "00:00", and with a
                    // file present on disk. Rows with a null path or null formatted duration are
                    // skipped.
                    if (duration > 0 && formattedDuration != null && formattedDuration != "00:00" && filePath != null && File(filePath).exists()) {
                        audioList.add(
                            SongData(
                                name,
                                formattedDuration,
                                formattedSize,
                                filePath,
                                art,
                                false
                            )
                        )
                    }
                }
            }
        } catch (_: Exception) {
            return null
        }

        return audioList
    }

    override fun onPostExecute(result: ArrayList<SongData>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onAudiosLoaded(result)
        } else {
            listener?.onAudiosEmpty()
        }
    }


}
