/*
 * Exposes logging.AppLogger under the app.logging package through a type alias.
 */
package app.logging

typealias AppLogger = logging.AppLogger
