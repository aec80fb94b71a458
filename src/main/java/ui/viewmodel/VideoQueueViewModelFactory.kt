/*
 * Passes the Context that VideoQueueViewModel needs to its constructor. The requested class is not
 * checked before the cast.
 */
package ui.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoQueueViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return VideoQueueViewModel(context) as T
    }
}
