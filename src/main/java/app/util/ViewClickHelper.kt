package app.util

typealias ViewClickHelper = views.ViewClickHelper
