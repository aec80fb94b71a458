package utils

import android.webkit.MimeTypeMap
import java.util.Locale

object PathListUtils {
    // One MIME type covering all paths: the exact type when they share it, the top-level type
    // with a wildcard subtype when they share only that, and the full wildcard otherwise.
    @JvmStatic
    fun getMimeType(paths: List<String>): String {
        val types = paths.map { path ->
            val extension = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        }.distinct()
        if (types.isEmpty()) return "*/*"
        if (types.size == 1) return types[0]
        val topLevel = types.map { it.substringBefore('/') }.distinct()
        return if (topLevel.size == 1 && topLevel[0] != "*") "${topLevel[0]}/*" else "*/*"
    }
}
