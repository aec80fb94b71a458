/*
 * Hides the binding's hint view on every change to the watched text, deletions included; the
 * before and after callbacks are empty, so only onTextChanged acts.
 */
package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentPlaceholderBinding

class HideHintOnTypeWatcher(private val binding: FragmentPlaceholderBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.hint.visibility = View.GONE
    }
}
