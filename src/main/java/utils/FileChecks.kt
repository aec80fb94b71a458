/*
 * Holds extension checks, SD card detection, toast helpers, a timestamped default name with a PDF_
 * prefix, and human-readable byte sizes.
 */
package utils

import android.content.Context
import android.os.Environment
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

private val binaryExtensions = setOf("so", "apk", "dex", "jar", "aab")

/**
 * Compares the lowercased text after the last dot. A path with no dot gives an empty extension and
 * so is never binary.
 */
fun isBinaryFile(path: String): Boolean =
    path.substringAfterLast('.', "").lowercase(Locale.ROOT) in binaryExtensions

fun isPackageFile(path: String): Boolean = path.endsWith(".apk", ignoreCase = true)

/** Whether a removable storage volume other than the primary one is mounted. */
fun hasSdCard(context: Context): Boolean =
    context.getExternalFilesDirs(null).drop(1).any { dir ->
        dir != null && Environment.isExternalStorageRemovable(dir) &&
            Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
    }

fun isSdCardSet(context: Context): Boolean = hasSdCard(context)

fun Context.showToast(messageRes: Int) {
    Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String?) {
    if (message.isNullOrEmpty()) return
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(messageRes: Int) = showToast(messageRes)

fun Context.toast(message: String?) = showToast(message)

fun defaultFileName(): String =
    "PDF_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

fun formatSize(bytes: Long, decimals: Int): String {
    // Zero and negative sizes both give "0 B", which also keeps log10 away from non-positive
    // input.
    if (bytes <= 0L) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // The unit is the floor of log base 1024. For example, 1536 bytes gives 1.06, so the unit is
    // KB and the value 1.5; values beyond TB stay in TB.
    val group = (log10(bytes.toDouble()) / log10(1024.0)).toInt().coerceIn(0, units.size - 1)
    val value = bytes / 1024.0.pow(group)
    // Negative decimals count as zero, and the default locale picks the decimal separator.
    return String.format(Locale.getDefault(), "%.${decimals.coerceAtLeast(0)}f %s", value, units[group])
}
