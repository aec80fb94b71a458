/*
 * Lets code in r3 use logging.AppLogger under the same name.
 */
package r3

typealias AppLogger = logging.AppLogger
