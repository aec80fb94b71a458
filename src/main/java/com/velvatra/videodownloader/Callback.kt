/*
 * Lets a caller receive a failure as a Throwable through onError.
 */
package com.velvatra.videodownloader

interface Callback {
    fun onError(ex: Throwable)
}
