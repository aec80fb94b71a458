/*
 * Copies each selected hidden file under its display name, collects content URIs for the copies,
 * and hands them to one multi-file send chooser. It walks a snapshot of the fragment's selection.
 * Copies that get a URI are also recorded in the fragment's temp-file list. If any entry counts as
 * binary, the whole share switches to prepareBinaryShare on the main thread and no intent is sent.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.ui.isBinaryFile
import com.beldarex.hiderx.dataclass.FileDataClass
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareSelectedFilesTask(private val fragment: HiddenFilesFragment) {
    suspend fun run() {
        val uris: ArrayList<Uri> = ArrayList()
        for (file in fragment.selectedFiles.clone() as ArrayList<*>) {
            try {
                if (file is FileDataClass) {
                    // The copy sits beside the stored file but takes the display name: path
                    // "/a/b/x.dat" with name "photo.jpg" gives "/a/b/photo.jpg".
                    val destFile = File(file.path.substringBeforeLast("/") + "/" + file.name)
                    if (isBinaryFile(destFile.path)) {
                        withContext(Dispatchers.Main) {
                            prepareBinaryShare(fragment)
                        }
                        return
                    }
                    val src = FileInputStream(File(file.path))
                    // If the output cannot be opened, the input is closed before rethrowing; the
                    // outer catch then skips this file.
                    val dst = try { FileOutputStream(destFile, false) } catch (e: Exception) { src.close(); throw e }
                    val buf = ByteArray(1024)
                    try {
                        while (true) {
                            val len = src.read(buf)
                            // read returns -1 at end of stream, and 0 is treated as an end as
                            // well.
                            if (len <= 0) {
                                break
                            }
                            dst.write(buf, 0, len)
                        }
                    } finally {
                        src.close()
                        dst.close()
                    }
                    // Without a context the copy is left on disk, but it is neither shared nor
                    // listed as a temp file.
                    if (fragment.context != null) {
                        uris.add(FileProvider.getUriForFile(fragment.requireContext(), fragment.getString(R.string.file_provider_authority), destFile.absoluteFile))
                        HiddenFilesFragment.getTempFilesOf(fragment).add(destFile.absolutePath)
                    }
                }
            } catch (e: Exception) {
                // a file that cannot be copied is left out of the share
            }
        }
        val intent = Intent("android.intent.action.SEND_MULTIPLE")
        intent.type = "*/*"
        // The value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app open
        // the FileProvider URIs.
        intent.addFlags(1)
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
        fragment.activity?.startActivityForResult(intent, 123)
        withContext(Dispatchers.Main) {
            awaitShareResult(fragment)
        }
    }
}
