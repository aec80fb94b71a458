/*
 * Lets tools code use app.core.AnalyticsLogger under the same name.
 */
package tools

typealias AnalyticsLogger = app.core.AnalyticsLogger
