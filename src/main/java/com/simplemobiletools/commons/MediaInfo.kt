package com.simplemobiletools.commons

typealias ImageFileInfo = MediaInfo

/**
 * Size facts of a media file; [fileType] is 1 for images and 2 for audio and video. Images carry
 * no duration or bitrate.
 */
data class MediaInfo(
    val width: Int,
    val height: Int,
    val size: Long,
    val duration: Long,
    val bitrate: Long,
    val fileType: Int
) {
    constructor(width: Int, height: Int, size: Long, fileType: Int) : this(width, height, size, 0L, 0L, fileType)

    val resolution: String get() = if (width > 0 && height > 0) "${width}x$height" else ""
}
