/*
 * Creates a ControllerViewModel for any requested class, with an unchecked cast to T.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.common_player.viewmodal.ControllerViewModel

class ControllerViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ControllerViewModel() as T
    }
}
