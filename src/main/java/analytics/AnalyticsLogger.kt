/*
 * Lets analytics code name app.core.AnalyticsLogger as AnalyticsLogger.
 */
package analytics

typealias AnalyticsLogger = app.core.AnalyticsLogger
