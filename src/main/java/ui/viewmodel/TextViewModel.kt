/*
 * A ViewModel that simply holds the one TextView passed at construction.
 */
package ui.viewmodel

import android.widget.TextView
import androidx.lifecycle.ViewModel

class TextViewModel(val textView: TextView) : ViewModel()
