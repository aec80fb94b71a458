/*
 * An Observer that hands each value to a wrapped function; equals and hashCode follow that
 * function, so wrappers of one function compare equal.
 */
package com.ixrovel.cloudstorage

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
