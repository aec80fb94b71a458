/*
 * Hides the placeholder's error text on any edit to the watched field, so an old message
 * disappears with the first keystroke; the before and after callbacks do nothing.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentPlaceholderBinding

class HideOnTextChangeWatcher(private val binding: FragmentPlaceholderBinding) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        binding.errorText.visibility = View.GONE
    }

    override fun afterTextChanged(p0: Editable?) {}
}
