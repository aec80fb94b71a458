/*
 * Holds one video entry's path, name, times and optional size and duration, and turns them into
 * display text. When stored values are missing, the derived properties fall back to the file on
 * disk. The companion's formatters are public.
 */
package com.velvodor.fenster.model

import helpers.DisplayFormat
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoFileInfo : Serializable {

    var row_ID: Long = 0L
    var file_path: String? = null
    var file_name: String? = null
    var createdTime: Long = 0L
    var isDirectory: Boolean = false
    var lastPlayedDuration: Long? = null
    var newTag: String? = null
    var resolution: String? = null
    var fileInfo: FileInfo? = null
    private var findDuplicate: Boolean = false

    val file_duration_inDetail: String
        get() = formatDuration(fileInfo?.duration ?: 0L)

    val createdDateFormat: String
        get() {
            // A createdTime of 0 or less counts as unset, so the file's modification time is used
            // instead. A missing path or missing file gives 0, and so an empty string.
            val time = if (createdTime > 0L) createdTime else file_path?.let { File(it).lastModified() } ?: 0L
            return if (time > 0L) SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(time)) else ""
        }

    val stringSizeLengthFile: String
        get() {
            // A stored fileInfo size wins even when it is 0. The file length is read from disk
            // only when there is no fileInfo.
            val size = fileInfo?.size ?: file_path?.let { File(it).length() } ?: 0L
            return formatSize(size)
        }

    fun setFindDuplicate(value: Boolean) {
        findDuplicate = value
    }

    fun isFindDuplicate(): Boolean = findDuplicate

    class FileInfo(var size: Long = 0L, var duration: Long = 0L) : Serializable

    companion object {
        private const val serialVersionUID = 1L

        fun formatDuration(millis: Long): String {
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            // Example: 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and shows as 1:02:05. Under
            // an hour, 125,000 ms shows as 02:05.
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }

        fun formatSize(size: Long): String = DisplayFormat.formatSize(size)
    }
}
