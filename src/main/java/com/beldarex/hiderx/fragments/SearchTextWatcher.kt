/*
 * Hides the binding's error text when the watched text changes; the other two callbacks do
 * nothing.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import databinding.FragmentPlaceholderBinding

class SearchTextWatcher(
    private val binding: FragmentPlaceholderBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Fires on every edit, including deletions, so an error clears as soon as the user types.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.errorText.visibility = View.GONE

    }

    override fun afterTextChanged(s: Editable?) {}
}
