/*
 * Wraps a one-argument function as a lifecycle Observer that passes each changed value straight to
 * it; equality and hashing both use the wrapped function.
 */
package com.simplemobiletools.filemanager.pro.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FileManagerMainActivitySamObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other object does not have to be this class: any Observer that also exposes a
        // function delegate compares equal if the delegates match.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, so adapters that are equal also get the same
     * hash.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
