package utils

typealias EventLogger = app.ui.FileHelper
