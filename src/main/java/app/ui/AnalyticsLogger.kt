/*
 * Makes app.core.AnalyticsLogger available in app.ui under the same name through a type alias.
 */
package app.ui

typealias AnalyticsLogger = app.core.AnalyticsLogger
