/*
 * Makes app.core.AnalyticsLogger available under the app.alterel package name.
 */
package app.alterel

typealias AnalyticsLogger = app.core.AnalyticsLogger
