/*
 * Another name for AppLogger, referring to the same single object.
 */
package logging

typealias ErrorLogger = AppLogger
