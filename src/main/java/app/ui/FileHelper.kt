/*
 * Stateless helpers that label a message time relative to today, normalize a file extension, find
 * an unused numbered file path, pick an activity theme through a RemoteConfigUtils check and log
 * analytics events for hidden and unhidden files.
 */
package app.ui

import android.app.Activity
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdEventLogger
import com.beldarex.hiderx.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import java.io.File
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Locale

object FileHelper {

    fun formatMessageTime(smsTime: Calendar): String {
        val now = Calendar.getInstance()
        // Cases are checked top to bottom, and the day-difference cases also need the same month
        // and year, so 1 March against 28 February falls through to the dated format; now the 10th
        // and sent the 7th gives a difference of 3, which is in 2 until 5, so only the weekday
        // name is shown.
        return when {
            (now[DAY_OF_MONTH] == smsTime[DAY_OF_MONTH]) && (now[MONTH] == smsTime[MONTH]) && (now[YEAR] == smsTime[YEAR]) -> "Today "
            (((now[DAY_OF_MONTH] - smsTime[DAY_OF_MONTH]) == 1) &&
                    (now[MONTH] == smsTime[MONTH]) &&
                    (now[YEAR] == smsTime[YEAR])) -> "Yesterday"
            (((now[DAY_OF_MONTH] - smsTime[DAY_OF_MONTH]) in 2 until 5) && (now[MONTH] == smsTime[MONTH]) && (now[YEAR] == smsTime[YEAR])) -> DateFormat.format(
                "EEEE",
                smsTime
            ).toString()
            (now[YEAR] == smsTime[YEAR]) -> DateFormat.format("EEEE, dd MMM", smsTime).toString()
            else -> DateFormat.format("EEEE, dd MMM yyyy", smsTime).toString()
        }
    }

    fun normalizeExtension(ext: String?): String {
        if (ext.isNullOrBlank()) return "unknown"
        // This takes the text after the last dot, or empty when there is no dot: "Photo.JPG" gives
        // "jpg", but a bare "jpg" gives "unknown".
        val v = ext.substringAfterLast('.', "").trim()
        return if (v.isBlank()) "unknown" else v.lowercase(Locale.ROOT)
    }

    fun uniqueFilePath(newPath: String, name: String): String {
        val baseName = name.substringBeforeLast(".")
        val ext = if (name.contains('.')) "." + name.substringAfterLast(".") else ""
        var index = 0
        // Numbering starts at 1 and the plain name is never returned: for "a.txt" with "a(1).txt"
        // already present, the result is "a(2).txt".
        while (true) {
            index += 1
            val candidate = "$newPath/$baseName($index)$ext"
            if (!File(candidate).exists()) return candidate
        }
    }

    fun applyTheme(activity: AppCompatActivity?) {
        if (activity == null) return
        ThemeUtils.prepareContext(activity)
        if (RemoteConfigUtils.isDmHiderEnabled(activity)) {
            activity.setTheme(R.style.RemoteConfigTheme)
        } else {
            activity.setTheme(R.style.DefaultTheme)
        }
    }

    fun logFilesHidden(activity: Activity, fileType: String, count: Int) {
        if (count <= 0) return
        // This is sent on every call with a positive count, ahead of the general file_hidden
        // event, and the count goes out under both the count and file_count keys.
        AdEventLogger.logTrackedEvent(
            activity,
            "first_file_hidden",
            mapOf("file_type" to fileType)
        )
        AdEventLogger.logEvent(
            activity,
            "file_hidden",
            mapOf(
                "file_type" to fileType,
                "count" to count.toString(),
                "file_count" to count.toString()
            )
        )
    }

    fun logFilesUnhidden(activity: Activity, fileType: String, count: Int) {
        if (count <= 0) return
        AdEventLogger.logEvent(
            activity,
            "file_unhidden",
            mapOf(
                "file_type" to fileType,
                "count" to count.toString(),
                "file_count" to count.toString()
            )
        )
    }
}
