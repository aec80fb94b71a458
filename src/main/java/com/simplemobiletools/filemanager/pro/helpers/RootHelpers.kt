/*
 * Each public call starts a new thread for one blocking su command and hands its Boolean outcome
 * back through runOnUiThread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.Activity
import java.io.File
import java.util.concurrent.TimeUnit

/** Runs file operations through the su shell on rooted devices. Callbacks come on the main thread. */
class RootHelpers(private val activity: Activity) {

    fun askRootIfNeeded(callback: (Boolean) -> Unit) {
        Thread {
            val granted = runAsRoot("id")
            activity.runOnUiThread { callback(granted) }
        }.start()
    }

    fun createFileFolder(path: String, isFile: Boolean, callback: (Boolean) -> Unit) {
        // Single-quoting the path, with each inner quote turned into '\'', keeps it one shell
        // word: a'b becomes 'a'\''b'.
        val quoted = "'" + path.replace("'", "'\\''") + "'"
        val command = if (isFile) "touch $quoted" else "mkdir -p $quoted"
        Thread {
            val success = runAsRoot(command) && File(path).exists()
            activity.runOnUiThread { callback(success) }
        }.start()
    }

    /**
     * Output is drained before waiting, exitValue is read only once waitFor confirms the exit
     * within ten seconds, and any exception gives false.
     */
    private fun runAsRoot(command: String): Boolean = try {
        val process = ProcessBuilder("su", "-c", command).redirectErrorStream(true).start()
        process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor(10, TimeUnit.SECONDS) && process.exitValue() == 0
    } catch (e: Exception) {
        false
    }
}
