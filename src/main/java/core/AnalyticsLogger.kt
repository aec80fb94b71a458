/*
 * Makes app.core.AnalyticsLogger available under the same simple name inside the core package.
 */
package core

typealias AnalyticsLogger = app.core.AnalyticsLogger
