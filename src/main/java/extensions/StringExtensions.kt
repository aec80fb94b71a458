package extensions

object StringExtensions {
    /** The folder path to extract into: [path] without trailing separators ("/" stays "/"). */
    @JvmStatic
    fun toDestinationDir(path: String): String = path.trimEnd('/').ifEmpty { if (path.startsWith("/")) "/" else "" }
}
