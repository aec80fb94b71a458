/*
 * Takes one photo per launch: a fresh start reserves a target file and hands its content URI to
 * the camera, and the result callback either records the written file or deletes the leftover.
 * pendingFile is the only state shared between those two halves. It is written to the instance
 * bundle so a recreated activity still knows which file the camera was writing to. Every outcome
 * except a failed URI ends by starting CameraFolderActivity and finishing.
 */
package com.beldarex.hiderx.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ui.FileManager
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The vault's camera: a photo is taken by the device camera straight into the vault's photos
 * folder (under an encoded name, so it never shows in the gallery) and recorded in the hidden
 * files database. On return from the camera the vault's camera folder, CameraFolderActivity, opens
 * and lists it there.
 */
class CameraActivity : AppCompatActivity() {
    private var pendingFile: File? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which result registration requires.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = pendingFile
        // Cleared before branching so a later onSaveInstanceState does not carry a capture that is
        // already handled.
        pendingFile = null
        // A cancelled capture or a zero-length file counts as no photo, and the reserved file, if
        // any, is deleted.
        if (saved && file != null && file.length() > 0) {
            lifecycleScope.launch {
                // The insert runs on the IO dispatcher, and the folder opens only after it
                // returns, so the new row exists when the list loads.
                withContext(Dispatchers.IO) { record(file) }
                openCameraFolder()
            }
        } else {
            file?.delete()
            openCameraFolder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Capture starts only on a fresh start; after recreation only the pending path is
        // restored, for the callback to use.
        if (savedInstanceState == null) capture()
        else pendingFile = savedInstanceState.getString("pending_file")?.let { File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingFile?.let { outState.putString("pending_file", it.path) }
    }

    private fun capture() {
        val folder = File(FileManager.photosDirectory())
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        // The name is encoded with NAME_SHIFT, and record reverses it with getOriginalName to
        // store the readable IMG_ name.
        val file = File(folder, FileManager.encryptFileName(name, FileManager.NAME_SHIFT))
        pendingFile = file
        try {
            // getUriForFile throws when the file lies outside the provider's configured paths; the
            // catch then drops the pending file, shows a toast and closes.
            val uri: Uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            takePicture.launch(uri)
        } catch (e: Exception) {
            pendingFile = null
            Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun openCameraFolder() {
        startActivity(Intent(this, CameraFolderActivity::class.java))
        finish()
    }

    private fun record(file: File) {
        HiddenFilesDatabase.getDatabase(this).hiddenFilesDao().insert(
            HiddenFiles(
                file.path,
                FileManager.getOriginalName(file.name, FileManager.NAME_SHIFT),
                "",
                FileManager.formatSize(file.length(), 2),
                "image/jpeg",
                System.currentTimeMillis(),
                false,
                true,
                0
            )
        )
    }
}
