/*
 * Forwards each java.util.logging record straight to AndroidLogger, tagged with the logger name
 * and given a level from logLevelOf; flush and close have nothing to do.
 */
package app.tls

import java.util.logging.LogRecord

/**
 * Routes [java.util.logging] records to [AndroidLogger].
 */
object AndroidLogHandler : java.util.logging.Handler() {
  override fun publish(record: LogRecord) {
    val tag: String = record.loggerName
    val level: Int = logLevelOf(record)
    val message: String = record.message
    AndroidLogger.log(tag, level, message, record.thrown)
  }

  override fun flush() {}

  override fun close() {}
}
