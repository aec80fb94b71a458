/*
 * AnalyticsHelper is another name for the AnalyticsLogger object in this package.
 */
package app.core

typealias AnalyticsHelper = AnalyticsLogger
