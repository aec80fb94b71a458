package com.velvatra.videodownloader.extractKit.dataholders

/**
 * What an extractor reports: progress steps, then either the found formats or a failure.
 */
sealed class Result {
    data class Progress(val state: ProgressState) : Result()
    data class Success(val formats: List<Formats>) : Result()
    data class Failed(val error: Error) : Result()
}

enum class ProgressState { Start, Middle, End }

sealed class Error(val message: String?) {
    class NonFatalError(message: String?) : Error(message)
    class LoginRequired(message: String? = "Login required") : Error(message)
    class InternalError(message: String?, val cause: Throwable? = null) : Error(message)
}
