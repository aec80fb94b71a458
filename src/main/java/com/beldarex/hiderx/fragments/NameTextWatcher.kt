/*
 * Hides the binding's error text whenever the watched text changes, so any shown error clears once
 * the text is edited; the other two callbacks do nothing.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentPlaceholderBinding

class NameTextWatcher(private val binding: FragmentPlaceholderBinding) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        binding.errorText.setVisibility(View.GONE)
    }

    override fun afterTextChanged(p0: Editable?) {

    }
}
