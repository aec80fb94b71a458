package ui

typealias ViewClickHelper = views.ViewClickHelper
