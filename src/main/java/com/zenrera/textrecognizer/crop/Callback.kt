/*
 * Lets a caller be told of a failure; onError accepts a nullable Throwable.
 */
package com.zenrera.textrecognizer.crop

interface Callback {
    fun onError(e: Throwable?)
}
