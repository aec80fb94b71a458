/*
 * Builds a rename prompt from an EditText in a padded FrameLayout and checks the typed name in the
 * OK button's own click handler before touching the file system. Checks run in order: empty,
 * invalid, unchanged, then rename, which refuses an existing target and reports a failed
 * File.renameTo.
 */
package com.simplemobiletools.filemanager.pro.dialogs

import android.app.Activity
import android.media.MediaScannerConnection
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.simplemobiletools.filemanager.pro.R
import extensions.getFilenameFromPath
import extensions.getParentPath
import extensions.isFilenameValid
import java.io.File

/**
 * Asks for a new name for the file at [path] and renames it in its folder. [onRename] gets the new
 * path once the rename succeeded; the dialog stays open on an empty, invalid or taken name.
 */
class RenameDialog(val activity: Activity, val path: String, val onRename: (newPath: String) -> Unit) {

    init {
        val oldName = path.getFilenameFromPath()
        val input = EditText(activity).apply {
            setText(oldName)
            setSingleLine()
            val dot = oldName.lastIndexOf('.')
            // Preselects the name without its extension, so "photo.jpg" selects 0..5 ("photo");
            // ".nomedia" has its dot at 0, so the whole name is selected.
            setSelection(0, if (dot > 0) dot else oldName.length)
        }
        val holder = FrameLayout(activity).apply {
            // 20 dp in pixels: at density 2.0 this gives 40 px at the sides and 20 px on top.
            val padding = (20 * activity.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, 0)
            addView(input, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.rename)
            .setView(holder)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // OK was given a null listener and is rewired here, after showing, because the default
        // handler would close the dialog on every click.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val newName = input.text?.toString()?.trim().orEmpty()
                when {
                    newName.isEmpty() -> Toast.makeText(activity, R.string.empty_name, Toast.LENGTH_SHORT).show()
                    !newName.isFilenameValid() -> Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show()
                    // An unchanged name just closes the dialog and leaves the file alone.
                    newName == oldName -> dialog.dismiss()
                    else -> rename(newName, dialog)
                }
            }
        }

        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private fun rename(newName: String, dialog: AlertDialog) {
        val source = File(path)
        val target = File(path.getParentPath(), newName)
        // Refuses to overwrite an existing file; this check and renameTo are separate steps.
        if (target.exists()) {
            Toast.makeText(activity, R.string.name_already_taken, Toast.LENGTH_SHORT).show()
            return
        }
        if (!source.renameTo(target)) {
            Toast.makeText(activity, R.string.rename_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // Scans both paths so the media store can drop the old entry and index the new one.
        MediaScannerConnection.scanFile(activity.applicationContext, arrayOf(source.path, target.path), null, null)
        dialog.dismiss()
        onRename(target.path)
    }
}
