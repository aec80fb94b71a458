package com.beldarex.hiderx.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding2.InputDialogBinding

/** Hides the new-folder dialog's error text as soon as the name is edited. */
class FolderNameWatcher(private val bindDialog: InputDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        bindDialog.titleText.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
