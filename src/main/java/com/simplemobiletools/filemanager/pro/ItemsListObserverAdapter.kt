/*
 * Adapts a one-argument Kotlin function into an androidx Observer that passes each changed value
 * straight to that function.
 */
package com.simplemobiletools.filemanager.pro

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ItemsListObserverAdapter(private val function: (t: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping the same function,
     * and hashCode follows that function.
     */
    override fun equals(other: Any?) = (other is Observer<*>)
            && (other is FunctionAdapter)
            && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
