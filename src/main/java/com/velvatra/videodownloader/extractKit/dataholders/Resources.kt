package com.velvatra.videodownloader.extractKit.dataholders

/** A video stream; quality is a label such as "720p" or "1280x720". Size is 0 while unknown. */
data class VideoResource(
    val url: String,
    val mimeType: String = "video/mp4",
    var quality: String = "",
    var size: Long = 0L,
    val hasAudio: Boolean = true
)

data class AudioResource(
    val url: String,
    val mimeType: String = "audio/mp4",
    var size: Long = 0L
)

data class ImageResource(
    val url: String,
    val mimeType: String = "image/jpeg",
    var resolution: String = "",
    var size: Long = 0L
)
