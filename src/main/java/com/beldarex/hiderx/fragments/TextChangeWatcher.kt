/*
 * Hides the binding's error view as soon as the watched text changes; the before and after
 * callbacks do nothing.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentPlaceholderBinding

class TextChangeWatcher(val binding: FragmentPlaceholderBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on each edit, deletions included.
        binding.errorView.visibility = View.GONE
    }
    override fun afterTextChanged(s: Editable?) {
    }
}
