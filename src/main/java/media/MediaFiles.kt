/*
 * Checks the text after a name's last dot against audio extensions, ignoring case; a name without
 * a dot never matches.
 */
package media

private val mediaExtensions = setOf(
    "mp3", "wav", "m4a", "aac", "ogg", "oga", "opus", "flac", "wma", "amr", "mid", "midi", "3ga", "mka"
)

fun String.isMediaFile(): Boolean =
    substringAfterLast('.', "").lowercase() in mediaExtensions
