package com.simplemobiletools.commons

import android.os.Environment
import android.os.StatFs
import helpers.DisplayFormat

/**
 * Space figures of a mounted volume, read through StatFs; a path that cannot be read gives null.
 */
object StorageSizeHelper {
    fun getTotalSpace(path: String): Long? = runCatching { StatFs(path).totalBytes }.getOrNull()

    fun getFreeSpace(path: String): Long? = runCatching { StatFs(path).availableBytes }.getOrNull()

    /**
     * 1536 gives "1.5 KB"; zero and negative sizes give "0 B".
     */
    fun formatSize(bytes: Long): String = DisplayFormat.formatSize(bytes)

    fun internalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath
}
