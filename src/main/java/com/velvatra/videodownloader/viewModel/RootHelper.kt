/*
 * Helpers for the video lists: loading the stored completed-video record, removing entries whose
 * files are gone, classifying paths by a MIME type guessed from the name or by extension, and
 * turning a timestamp into a Today, Yesterday or weekday label. loadData switches to
 * Dispatchers.IO, reloads CompletedVideos into the shared completedVideos field on every call, and
 * passes its videos1 list to filterDeletedVideos, which edits that list in place and returns it.
 * The object is also a coroutine scope bound to the main thread.
 */
package com.velvatra.videodownloader.viewModel

import android.content.Context
import android.text.format.DateFormat
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.datamodel.CompletedVideos
import com.velvatra.videodownloader.datamodel.DownloadVideo
import com.velvatra.videodownloader.utils.ConstantFileFilters
import java.io.File
import java.net.URLConnection
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

object RootHelper : CoroutineScope by MainScope() {
    /**
     * Shared state overwritten by each loadData call; null before the first load or when loading
     * yields null.
     */
    internal var completedVideos: CompletedVideos?=null
    private fun checkFileisVideo(file: File): Boolean {
        val extensions = ConstantFileFilters.videoacceptedExtensions
        val count = extensions.size
        var index = 0
        // Returns true at the first accepted extension the name ends with after a dot, so an entry
        // "mp4" matches "clip.mp4" but not a bare "mp4"; the match is case-sensitive and an empty
        // extension list gives false.
        do {
            if (index >= count) {
                return false
            }

            val extension = extensions[index]
            val name = file.name
            if (name.endsWith(".$extension")) {
                return true
            }
            ++index
        } while (true)
    }

    // Removes, from the end backwards, entries whose stored file no longer exists
    fun filterDeletedVideos(videos: MutableList<DownloadVideo>?): MutableList<DownloadVideo>? {
        if (videos != null) {
            // Walking from the end keeps the indexes still to be visited valid after removeAt
            // shifts the later elements down.
            var index = videos.size - 1
            if (index >= 0) {
                while (true) {
                    val nextIndex = index - 1
                    // Entries with a null storagePath are kept.
                    val storagePath = videos[index].storagePath
                    if (storagePath != null && !File(storagePath).exists()) {
                        videos.removeAt(index)
                    }

                    // nextIndex was taken before any removal, so the loop ends right after index 0
                    // has been checked.
                    if (nextIndex < 0) {
                        break
                    }

                    index = nextIndex
                }
            }
        }

        return videos
    }

    // 5, 2 and 1 are Calendar.DAY_OF_MONTH, Calendar.MONTH and Calendar.YEAR
    fun convertIntoDate(dateTaken: Long, context: Context): String {
        // Stays empty if Calendar or resource lookup throws, and that empty string is what the
        // caller gets.
        var _convertedDate: String = ""
        try {
            val dateCalendar = Calendar.getInstance()
            dateCalendar.timeInMillis = dateTaken
            var _today = Calendar.getInstance()

            if (_today.get(5) == dateCalendar.get(5) && _today.get(2) == dateCalendar.get(2) && _today.get(1) == dateCalendar.get(
                    1
                )
            ) {
                _convertedDate = context.resources.getString(R.string.label_Today)
            } else {
                // Step back one day so that month and year boundaries are handled too
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_MONTH, -1)
                if (yesterday.get(5) == dateCalendar.get(5) && yesterday.get(2) == dateCalendar.get(2) && yesterday.get(1) == dateCalendar.get(
                        1
                    )
                ) {
                    _convertedDate = context.resources.getString(R.string.label_Yesterday)
                } else if (_today.get(1) == dateCalendar.get(1)) {
                    // Same year: weekday name, two-digit day and short month, without the year.
                    _convertedDate = DateFormat.format("EEEE, dd MMM", dateCalendar).toString()
                } else {
                    // Any other year adds the four-digit year.
                    _convertedDate = DateFormat.format("EEEE, dd MMM yyyy", dateCalendar).toString()
                }
            }
            return _convertedDate
        } catch (e: Exception) {
        }

        return _convertedDate
    }

    fun isAudioFile(path: String): Boolean {
        // The guess uses only the name's extension; an unknown extension yields null, which counts
        // as false.
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("audio")
    }

    fun isImage(path: String): Boolean {
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("image")
    }

    fun isVideoFile(path: String): Boolean {
        // Only this check guards against an exception from the guess, answering false.
        return try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            mimeType != null && mimeType.startsWith("video")
        } catch (_: Throwable) {
            false
        }
    }

    suspend fun loadData(
        context: Context,
        path: String,
        fileType: Int,
        includeSubDirectory: Boolean,
        showHidden: Boolean,
        getDuplicate: Boolean,
        lastOpenTime: Long
    ): MutableList<DownloadVideo>? {
        return withContext(Dispatchers.IO) {
            // Reloaded from the context on every call instead of reusing the earlier record.
            completedVideos= CompletedVideos.load(context)
            val videos: MutableList<DownloadVideo>? = completedVideos?.videos1

            // The filtered list is the block's value and so what withContext returns; a null list
            // passes through as null.
            filterDeletedVideos(videos)
        }

    }

}
