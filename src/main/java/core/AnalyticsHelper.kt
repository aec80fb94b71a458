/*
 * Gives app.core.AnalyticsLogger the name AnalyticsHelper inside the core package.
 */
package core

typealias AnalyticsHelper = app.core.AnalyticsLogger
