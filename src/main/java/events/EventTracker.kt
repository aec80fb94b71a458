/*
 * Makes AnalyticsLogger reachable from this package as EventTracker, the same type.
 */
package events

typealias EventTracker = app.ui.AnalyticsLogger
