package extensions

import java.util.Locale

private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "svg")
private val audioExtensions = setOf("mp3", "wav", "wma", "ogg", "m4a", "opus", "flac", "aac", "amr", "mid", "midi")

private fun String.pathExtension(): String = substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)

fun String.isImageFile(): Boolean = pathExtension() in imageExtensions

fun String.isAudioFile(): Boolean = pathExtension() in audioExtensions
