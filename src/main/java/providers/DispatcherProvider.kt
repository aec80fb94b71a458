/*
 * Open, so a subclass can return other dispatchers in place of the standard IO, Main and Default
 * ones.
 */
package providers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class DispatcherProvider {
    open fun io(): CoroutineDispatcher = Dispatchers.IO
    open fun main(): CoroutineDispatcher = Dispatchers.Main
    open fun default(): CoroutineDispatcher = Dispatchers.Default
}
