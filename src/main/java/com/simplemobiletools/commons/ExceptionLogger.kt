package com.simplemobiletools.commons

import android.util.Log

/**
 * Records a caught exception that the caller recovers from.
 */
object ExceptionLogger {
    private const val TAG = "ExceptionLogger"

    @JvmStatic
    fun logException(throwable: Throwable?) {
        if (throwable == null) return
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }
}
