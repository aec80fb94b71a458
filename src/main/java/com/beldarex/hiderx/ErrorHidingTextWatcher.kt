/*
 * Hides the bound error text view whenever the watched text changes, so a shown error clears on
 * the next edit.
 */
package com.beldarex.hiderx

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentPlaceholderBinding

public class ErrorHidingTextWatcher(private val binding: FragmentPlaceholderBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This runs on every change, deletions included; GONE also frees the view's layout space,
        // unlike INVISIBLE.
        binding.tvError.setVisibility(View.GONE)
    }

    override fun afterTextChanged(s: Editable?) {}
}
