package com.velvatra.videodownloader.utils

/**
 * File-name extensions (without the dot) taken as downloaded videos, images and audio.
 */
object ConstantFileFilters {
    val videoacceptedExtensions = arrayOf(
        "mp4", "m4v", "mov", "3gp", "3gpp", "3g2", "webm", "mkv", "avi", "flv", "wmv", "ts",
        "m2ts", "mts", "mpg", "mpeg", "ogv", "vob"
    )
    val imageacceptedExtensions = arrayOf("jpg", "jpeg", "png", "gif", "webp")
    val audioacceptedExtensions = arrayOf("mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac")
}
