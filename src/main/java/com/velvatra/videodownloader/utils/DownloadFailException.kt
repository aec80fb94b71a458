/*
 * Exception subclass that passes its optional message straight to Exception.
 */
package com.velvatra.videodownloader.utils

class DownloadFailException(message: String?) : Exception(message)
