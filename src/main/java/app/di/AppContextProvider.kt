/*
 * Empties the app's cache directory and reports the outcome as a Result, both to the optional
 * callback and as the return value.
 */
package app.di

import android.content.Context
import app.async.AsyncCallback
import app.core.ExceptionMapper
import app.pipeline.Loader

/**
 * Clears the app's cache folder, reported as a Result.
 */
class AppContextProvider(
    val applicationContext: Context,
    val exceptionMapper: ExceptionMapper
) : Loader {

    override fun process(input: Any?, loop: AsyncCallback?): Any {
        val result = try {
            // A null listing (unreadable cache directory) deletes nothing and still reports
            // success.
            applicationContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            Result.success(Unit)
        } catch (e: Exception) {
            exceptionMapper.failure<Unit>(e)
        }
        loop?.onResult(result)
        return result
    }

    override fun resume(input: Any?, loop: AsyncCallback?): Any = process(input, loop)
}
