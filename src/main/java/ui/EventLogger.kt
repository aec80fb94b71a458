package ui

typealias EventLogger = app.ui.AnalyticsLogger
