package app.core

import java.io.IOException

/**
 * Turns the low-level errors of a file operation into the IOException callers report.
 */
class ExceptionMapper {
    fun map(error: Throwable): Throwable = when (error) {
        is IOException -> error
        is SecurityException -> IOException("Permission denied", error)
        is OutOfMemoryError -> IOException("Not enough memory", error)
        is IllegalArgumentException, is IllegalStateException -> IOException(error.message, error)
        else -> error
    }

    fun <T> failure(error: Throwable): Result<T> = Result.failure(map(error))
}
