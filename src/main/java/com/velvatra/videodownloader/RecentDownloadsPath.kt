package com.velvatra.videodownloader

/** Absolute path of the public downloaded-video storage directory. */
fun recentDownloadsPath(): String = StorageUtils.publicDownloadedVideoStorageDir.absolutePath
