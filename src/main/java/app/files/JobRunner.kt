/*
 * Runs a blocking block on the IO dispatcher, either suspending the caller or blocking its thread
 * until the result is back.
 */
package app.files

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import providers.DispatcherProvider

/**
 * Runs blocking file work on the IO dispatcher.
 */
class JobRunner(private val dispatcherProvider: DispatcherProvider) {

    suspend fun <T> run(block: () -> T): T = withContext(dispatcherProvider.io()) { block() }

    fun <T> runBlockingIo(block: () -> T): T = runBlocking(dispatcherProvider.io()) { block() }
}
