/*
 * Shows a horizontal ProgressDialog that ignores touches and cannot be canceled, and updates it
 * from progress values that other threads write. showDialog interrupts any earlier polling thread,
 * builds and shows a new dialog, and starts a thread that copies the volatile max and progress
 * fields into it every 100 ms until progress reaches target. setProgressAndTarget and its aliases
 * change those fields. The three dismiss aliases and postDismiss all lead to dismissDelayed, which
 * interrupts the thread and closes the dialog 100 ms later on the main looper.
 */
package app.core

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import logging.AppLogger

/**
 * With a null context showDialog does nothing, while the setters and the dismiss calls still run.
 */
class ProgressDialogHelper(private val context: Context?) {
    private var progressDialog: ProgressDialog? = null
    private var thread: Thread? = null
    @Volatile
    var progress = 1
        private set
    @Volatile
    var max = 100
        private set
    @Volatile
    var target = 100
        private set

    /**
     * The polling thread is interrupted before the dismiss, so it stops writing to the dialog. A
     * failed dismiss only drops the reference.
     */
    private fun dismissDialog(helper: ProgressDialogHelper) {
        helper.thread?.interrupt()
        try {
            if (helper.progressDialog != null && helper.progressDialog!!.isShowing) {
                helper.progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            helper.progressDialog = null
        }
    }

    /**
     * Posting to the main looper runs the dismiss on the UI thread even when the caller is a
     * worker thread.
     */
    fun dismissDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({ dismissDialog(this) }, 100)
    }

    fun setProgressAndTarget(progress: Int, target: Int) {
        this.progress = progress
        this.target = target
        this.max = target
    }

    fun setProgressRange(progress: Int, target: Int) = setProgressAndTarget(progress, target)

    fun setProgress(progress: Int, target: Int) = setProgressAndTarget(progress, target)

    /** One more item of [target] done. */
    fun incrementProgress(target: Int) = setProgressAndTarget(progress + 1, target)

    fun postDismiss() = dismissDelayed()

    fun dismissDialog() = dismissDelayed()

    fun dismiss() = dismissDelayed()

    fun showDialog(title: String) {
        context?.let {
            // Stops the poller left by an earlier showDialog, so the new dialog has only one
            // thread writing to it.
            thread?.interrupt()
            try {
                progressDialog = ProgressDialog(it)
                progressDialog?.setMessage(title)
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressDialog?.setCancelable(false)
                progressDialog?.setCanceledOnTouchOutside(false)
                // FLAG_NOT_TOUCHABLE lets touches pass through to the windows behind the dialog.
                // With cancelling turned off as well, the user cannot close the dialog.
                progressDialog?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                // The bar starts empty. The first poll, 100 ms later, overwrites it with the
                // progress field, which starts at 1.
                progressDialog?.progress = 0
                progressDialog?.show()

                // Polls the progress values and mirrors them into the dialog
                thread = object : Thread() {
                    override fun run() {
                        // Runs until progress reaches target or the thread is interrupted. Every 100 ms it copies max and then
                        // progress into the dialog, so (40, 250) from setProgressAndTarget shows
                        // 40 of 250.
                        while (progress < target && !isInterrupted) {
                            try {
                                sleep(100)
                                progressDialog?.max = max
                                progressDialog?.progress = progress
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                                break
                            }
                        }
                    }
                }.apply { start() }
            } catch (e: Exception) {
                AppLogger.getLogger().logException(e)
            }
        }
    }
}
