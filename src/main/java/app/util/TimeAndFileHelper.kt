package app.util

typealias TimeAndFileHelper = app.ui.FileHelper
