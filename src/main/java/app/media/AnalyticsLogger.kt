/*
 * Makes app.core.AnalyticsLogger usable as app.media.AnalyticsLogger through a type alias.
 */
package app.media

typealias AnalyticsLogger = app.core.AnalyticsLogger
