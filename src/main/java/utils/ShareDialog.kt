package utils

import android.content.Context

/** Shown while the selected files are copied out of the vault for sharing. */
class ShareDialog(context: Context) {
    private val dialog = LoadingDialog(context)

    val isShowing: Boolean get() = dialog.isShowing

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
