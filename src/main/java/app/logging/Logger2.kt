/*
 * Offers a static-style log call through a named companion object.
 */
package app.logging

abstract class Logger2 {
    companion object LoggerCompanion {
        // Does nothing.
        fun log(tag: String, message: String) {}
    }
}
