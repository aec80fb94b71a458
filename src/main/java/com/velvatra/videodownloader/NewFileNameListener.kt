/*
 * Handles the button press of a MaterialDialog rename prompt. It stores the typed text in
 * BottomSheetUtility's shared newFileName and writes it into the shared fileNameTextView, which
 * downloadParsedVideo later reads as the file name. Empty input shows an error toast and leaves
 * the dialog open. Input equal to oldFilename shows an info toast but is still applied, and the
 * dialog is closed as for any other name.
 */
package com.velvatra.videodownloader

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.velvatra.videodownloader.BottomSheetUtility.Companion.fileNameTextView
import com.velvatra.videodownloader.BottomSheetUtility.Companion.newFileName
import toast.ToastFactory

class NewFileNameListener(
    private val appCompatActivity: Activity, private val oldFilename: String?
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val inputEditText: EditText? = dialog.inputEditText
        // newFileName is assigned before validation, so even an empty entry overwrites the shared
        // value.
        newFileName = inputEditText?.text.toString()
        // Only zero-length text counts as empty; a name of spaces is accepted.
        if (TextUtils.isEmpty(newFileName)) {
            ToastFactory.error(
                appCompatActivity,
                appCompatActivity.getString(R.string.enter_file_name)
            ).show()
        } else {
            // An exact, case-sensitive match; "Clip" and "clip" count as different names.
            if ((oldFilename != null && newFileName != null)
                && (oldFilename == newFileName)
            ) {
                ToastFactory.info(
                    appCompatActivity,
                    appCompatActivity.getString(R.string.file_name_is_same)
                ).show()
                if (fileNameTextView != null) fileNameTextView?.setText(newFileName)
                if (dialog.isShowing) dialog.dismiss()
            } else {
                if (fileNameTextView != null) fileNameTextView?.setText(newFileName)
                if (dialog.isShowing) dialog.dismiss()
            }
        }
    }
}
