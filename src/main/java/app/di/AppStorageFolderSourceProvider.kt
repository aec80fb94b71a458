/*
 * Gets the app storage folder on the IO dispatcher while blocking the caller until done, then
 * reports a Result holding the folder or a mapped failure, both to the callback and as the return
 * value.
 */
package app.di

import app.async.AsyncCallback
import app.core.ExceptionMapper
import app.pipeline.Syncer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import providers.AppStorageFolderProvider
import providers.DispatcherProvider
import java.io.File

/**
 * Creates the app's storage folder, reported as a Result holding the folder.
 */
class AppStorageFolderSourceProvider @JvmOverloads constructor(
    val dispatcherProvider: DispatcherProvider,
    val exceptionMapper: ExceptionMapper,
    val appStorageFolderProvider: AppStorageFolderProvider = AppStorageFolderProvider()
) : Syncer {

    override fun process(input: Any?, loop: AsyncCallback?): Any {
        // runBlocking parks the calling thread while withContext moves the folder lookup onto the
        // IO dispatcher.
        val result = runBlocking {
            withContext(dispatcherProvider.io()) {
                try {
                    val folder = appStorageFolderProvider.getStorageFolder()
                    // A returned path that is not an existing directory becomes a failure naming
                    // its absolute path.
                    if (folder.isDirectory) Result.success(folder)
                    else exceptionMapper.failure<File>(IllegalStateException("Cannot create ${folder.absolutePath}"))
                } catch (e: Exception) {
                    exceptionMapper.failure<File>(e)
                }
            }
        }
        loop?.onResult(result)
        return result
    }

    override fun resume(input: Any?, loop: AsyncCallback?): Any = process(input, loop)
}
