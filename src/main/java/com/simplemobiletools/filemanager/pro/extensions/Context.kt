package com.simplemobiletools.filemanager.pro.extensions

import android.content.Context
import com.simplemobiletools.filemanager.pro.helpers.Config

val Context.config: Config get() = Config.newInstance(applicationContext)

@JvmName("configOf")
fun Context.getConfig(): Config = config

/**
 * True for a path outside internal storage, the SD card and a USB drive, which only root can
 * reach, e.g. "/system/etc".
 */
fun Context.isPathOnRoot(path: String): Boolean {
    if (path.startsWith("content://")) return false
    val roots = listOf(config.internalStoragePath, config.sdCardPath, config.OTGPath).filter { it.isNotEmpty() }
    return roots.none { path == it || path.startsWith("$it/") }
}
