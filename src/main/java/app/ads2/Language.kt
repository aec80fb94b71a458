/*
 * Pairs each subtitle translation language code with its English name, and keeps a fixed table of
 * the supported codes that callers read through Languages.map().
 */
package app.ads2

/**
 * A subtitle translation language: its ISO 639-1 [code] and its English [name].
 */
data class Language(val code: String, val name: String) {
    /**
     * Both the label property and label() return name, so Kotlin and Java callers get the same
     * text either way.
     */
    val label: String
        get() = name

    fun label(): String = name
}

typealias SelectableItem = Language

/**
 * The languages subtitles can be translated to, by code, in display order.
 */
object Languages {
    /**
     * linkedMapOf keeps insertion order, so iterating the map yields English first and then the
     * rest exactly as listed here.
     */
    private val languages: Map<String, String> = linkedMapOf(
        "en" to "English",
        "ar" to "Arabic",
        "bn" to "Bengali",
        "zh" to "Chinese",
        "cs" to "Czech",
        "da" to "Danish",
        "nl" to "Dutch",
        "fi" to "Finnish",
        "fr" to "French",
        "de" to "German",
        "el" to "Greek",
        "gu" to "Gujarati",
        "he" to "Hebrew",
        "hi" to "Hindi",
        "hu" to "Hungarian",
        "id" to "Indonesian",
        "it" to "Italian",
        "ja" to "Japanese",
        "kn" to "Kannada",
        "ko" to "Korean",
        "mr" to "Marathi",
        "ms" to "Malay",
        "no" to "Norwegian",
        "fa" to "Persian",
        "pl" to "Polish",
        "pt" to "Portuguese",
        "ro" to "Romanian",
        "ru" to "Russian",
        "es" to "Spanish",
        "sv" to "Swedish",
        "ta" to "Tamil",
        "te" to "Telugu",
        "th" to "Thai",
        "tr" to "Turkish",
        "uk" to "Ukrainian",
        "ur" to "Urdu",
        "vi" to "Vietnamese"
    )

    /**
     * Returns the stored map itself under its read-only type; no copy is made here.
     */
    @JvmStatic
    fun map(): Map<String, String> = languages
}
