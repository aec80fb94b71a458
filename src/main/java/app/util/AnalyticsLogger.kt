package app.util

typealias AnalyticsLogger = app.core.AnalyticsLogger
