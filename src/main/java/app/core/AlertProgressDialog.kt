/*
 * Shows a non-cancelable AlertDialog holding a progress bar from an inflated layout and keeps the
 * bar in step with progress values that other threads write. showDialog builds and shows the
 * dialog, then starts a thread that copies max and progress into the bar every 100 ms.
 * setProgressAndTarget changes those shared fields. dismissDelayed interrupts the thread and
 * closes the dialog 100 ms later on the main looper.
 */
package app.core

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.example.resources.R

class AlertProgressDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null
    private var thread: Thread? = null
    private var progressBar: ProgressBar? = null
    /**
     * These are volatile because the polling thread reads them while callers write them from other
     * threads.
     */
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
     * Interrupting first stops the polling loop before the dialog goes away. A failed dismiss only
     * clears the reference.
     */
    private fun dismissDialog(helper: AlertProgressDialog) {
        helper.thread?.interrupt()
        try {
            if (helper.dialog != null && helper.dialog!!.isShowing) {
                helper.dialog?.dismiss()
            }
        } catch (e: Exception) {
            helper.dialog = null
        }
    }

    fun dismissDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({ dismissDialog(this) }, 100)
    }

    /**
     * max always follows target, so setProgressAndTarget(30, 120) makes the bar show 30 of 120 on
     * the next poll.
     */
    fun setProgressAndTarget(progress: Int, target: Int) {
        this.progress = progress
        this.target = target
        this.max = target
    }

    fun showDialog(title: String) {
        try {
            activity.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(title)
                val view = activity.layoutInflater.inflate(R.layout.w, null)
                builder.setView(view)
                progressBar = view.findViewById(R.id.s0)
                builder.setCancelable(false)
                val alertDialog = builder.create()
                dialog = alertDialog
                alertDialog.show()

                // Polls the progress values and mirrors them into the progress bar
                thread = object : Thread() {
                    override fun run() {
                        // Exits once progress reaches target or the dialog is dismissed. Each pass waits 100 ms, then
                        // copies max before progress so the value never exceeds a stale max.
                        while (progress < target) {
                            try {
                                sleep(100)
                                progressBar?.max = max
                                progressBar?.progress = progress
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }.apply { start() }
            }
        } catch (_: Exception) {
        }
    }
}
