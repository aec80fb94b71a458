package app.core

/**
 * Both methods discard their arguments, yet callers still build message strings.
 */
object DebugLogger {

    // Intentionally does nothing.
    fun log(message: String) {
    }

    // Intentionally does nothing.
    fun logWithTag(tagSuffix: String, message: String) {
    }
}
