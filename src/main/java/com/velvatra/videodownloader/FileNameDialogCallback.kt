/*
 * Checks the file name typed into the dialog and, when it is accepted, writes it into the shared
 * BottomSheetUtility state and its filename view, then closes the dialog. Empty input shows an
 * error toast and returns without dismissing. Input equal to oldFilename shows a warning, but the
 * name is still applied and the dialog is closed.
 */
package com.velvatra.videodownloader

import toast.ToastUtils

import android.app.Activity
import android.text.TextUtils

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class FileNameDialogCallback(private val appCompatActivity: Activity?, private val oldFilename: String?) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // The name is stored before any check, so even a rejected empty entry overwrites the
        // shared newFileName.
        BottomSheetUtility.newFileName = dialog.inputEditText?.text.toString()
        if (TextUtils.isEmpty(BottomSheetUtility.newFileName)) {
            ToastUtils.showError(
                appCompatActivity!!,
                appCompatActivity!!.getString(R.string.enter_file_name)
            )!!.show()
            return
        }
        // Both sides must be non-null to count as the same name.
        if (oldFilename != null && BottomSheetUtility.newFileName != null && oldFilename == BottomSheetUtility.newFileName) {
            ToastUtils.showWarning(
                appCompatActivity!!,
                appCompatActivity!!.getString(R.string.file_name_is_same)
            )!!.show()
            if (BottomSheetUtility.fileNameTextView != null) BottomSheetUtility.fileNameTextView!!.text =
                BottomSheetUtility.newFileName
            if (dialog.isShowing()) {
                dialog.dismiss()
            }
            return
        }
        if (BottomSheetUtility.fileNameTextView != null) BottomSheetUtility.fileNameTextView!!.text =
            BottomSheetUtility.newFileName
        if (dialog.isShowing()) {
            dialog.dismiss()
        }
    }
}
