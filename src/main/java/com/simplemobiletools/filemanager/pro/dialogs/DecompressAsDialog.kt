/*
 * Fills the form from the zip's own path and checks the typed name before giving back a folder
 * beside the zip. An empty or invalid name only shows a toast and keeps the dialog open; a good
 * one closes it and then calls callback.
 */
package com.simplemobiletools.filemanager.pro.dialogs

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.DialogDecompressAsBinding
import extensions.getFilenameFromPath
import extensions.getParentPath
import extensions.isFilenameValid
import java.io.File

/**
 * Asks for the folder a zip is unpacked into. It proposes the zip's name without its extension,
 * beside the zip, and passes the chosen folder path to [callback].
 */
class DecompressAsDialog(val activity: Activity, val path: String, val callback: (destination: String) -> Unit) {
    private val binding = DialogDecompressAsBinding.inflate(activity.layoutInflater)

    init {
        val parent = path.getParentPath()
        binding.ttle.setText(R.string.compress_decompress)
        binding.fileNameLabel.setText(R.string.enter_folder_name)
        // Example: "photos.tar.zip" proposes "photos.tar"; a name with no dot is kept whole.
        binding.fileName.setText(path.getFilenameFromPath().substringBeforeLast('.'))
        binding.filePath.text = parent

        // Created without Android's buttons because the layout's own buttons drive it.
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()

        binding.negativeClick.setText(R.string.cancel)
        binding.negativeClick.setOnClickListener { dialog.dismiss() }
        binding.positiveClick.setText(R.string.ok)
        binding.positiveClick.setOnClickListener {
            val name = binding.fileName.text?.toString()?.trim().orEmpty()
            when {
                name.isEmpty() -> Toast.makeText(activity, R.string.empty_name, Toast.LENGTH_SHORT).show()
                !name.isFilenameValid() -> Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show()
                else -> {
                    dialog.dismiss()
                    // The folder is only named here, not created.
                    callback(File(parent, name).path)
                }
            }
        }

        // Showing a dialog for a finishing or destroyed activity would fail, so it is skipped
        // then.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }
}
