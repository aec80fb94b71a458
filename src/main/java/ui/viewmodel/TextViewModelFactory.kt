/*
 * Builds a TextViewModel around the given TextView, whatever class the provider asks for.
 */
package ui.viewmodel

import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TextViewModelFactory(private val textView: TextView) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TextViewModel(textView) as T
    }
}
