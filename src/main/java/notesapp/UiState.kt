/*
 * A loading, success-with-data or error state; Nothing-typed variants fit any T.
 */
package notesapp

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String? = null) : UiState<Nothing>()
}
