package dialog

import android.app.Activity
import app.core.ProgressDialogHelper

/** Progress of a batch shown over [show]'s activity: "n of total" through [setProgress]. */
class ProgressDialog {
    private var helper: ProgressDialogHelper? = null

    fun show(activity: Activity, title: String = "") {
        helper = ProgressDialogHelper(activity).also { it.showDialog(title) }
    }

    fun setProgress(done: Int, total: Int) {
        helper?.setProgressAndTarget(done, total)
    }

    fun dismiss() {
        helper?.dismissDelayed()
        helper = null
    }
}
