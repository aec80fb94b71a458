/*
 * Holds a message as either plain text with an optional extra, or an error.
 */
package app.ads2

sealed class Feedback(val message: String) {

    class TextFeedback(val text: String, val extra: String? = "") :
        Feedback(text)

    class ErrorFeedback(message: String) : Feedback(message)
}
