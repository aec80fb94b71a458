package com.simplemobiletools.commons

import android.os.Environment
import android.os.StatFs
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

typealias v_2 = StorageSizeHelper

/**
 * Space figures of a mounted volume, read through StatFs; a path that cannot be read gives null.
 */
object StorageSizeHelper {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    fun getTotalSpace(path: String): Long? = runCatching { StatFs(path).totalBytes }.getOrNull()

    fun getFreeSpace(path: String): Long? = runCatching { StatFs(path).availableBytes }.getOrNull()

    /**
     * 1536 gives "1.5 KB"; zero and negative sizes give "0 B".
     */
    fun formatSize(bytes: Long): String {
        if (bytes <= 0L) return "0 B"
        val group = (log10(bytes.toDouble()) / log10(1024.0)).toInt().coerceAtMost(UNITS.size - 1)
        return DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(group)) + " " + UNITS[group]
    }

    fun internalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath

    fun b(bytes: Long): String = formatSize(bytes)

    fun c(path: String): Long? = getFreeSpace(path)

    fun e(path: String): Long? = getTotalSpace(path)
}
