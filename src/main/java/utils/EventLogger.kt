package utils

import android.content.Context
import app.core.AnalyticsLogger
import java.util.Locale

object EventLogger {
    /** The lower-case extension of [path] without its dot, or "unknown". */
    @JvmStatic
    fun normalizeExtension(path: String?): String {
        val name = path?.substringAfterLast('/').orEmpty()
        val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return extension.ifEmpty { "unknown" }
    }

    @JvmStatic
    fun logFilesUnhidden(context: Context?, extension: String, total: Int) {
        AnalyticsLogger.logEvent(context, "files_unhidden", mapOf("extension" to extension, "count" to total.toString()))
    }
}
