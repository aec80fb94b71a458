/*
 * Hides the error text of the placeholder screen whenever the watched text changes, so a shown
 * error clears as soon as the user edits. The other two callbacks do nothing.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.beldarex.hiderx.databinding.FragmentPlaceholderBinding

class HideOnTextChangeWatcher(private val binding: FragmentPlaceholderBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.tvError.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
