/*
 * Copies each selected file to a path in the same folder, named after its display name. It wraps
 * each copy in a FileProvider content URI and sends all the URIs in one multiple-item share
 * intent. The loop runs over a clone of the selection, so changes to selectedFiles during the copy
 * do not affect it. Each copy's absolute path is added to sharedTempPaths. A package file stops
 * the whole share: a toast is shown, the dialog is dropped and the function returns before any
 * intent is sent.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.beldarex.hiderx.dataclass.FileDataClass
import com.example.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.isPackageFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun HiddenFilesFragment.shareSelectedFilesCoroutine() {
    val arrayList = ArrayList<Uri>()
    for (obj in (selectedFiles.clone() as ArrayList<*>)) {
        try {
            if (obj is FileDataClass) {
                val fileDataClass = obj
                // Keeps the source folder but swaps in the name, e.g. path /a/b/x.enc with name
                // photo.jpg gives /a/b/photo.jpg.
                val file = File("${fileDataClass.path.substringBeforeLast("/")}/${fileDataClass.name}")
                if (isPackageFile(file.path)) {
                    withContext(Dispatchers.Main) {
                        runCatching {
                            Toast.makeText(requireContext(), "APK can’t be  shared", Toast.LENGTH_SHORT).show()
                            currentDialog()?.dismiss()
                            setCurrentDialog(null)
                        }
                    }
                    return
                }
                val fileInputStream = FileInputStream(File(fileDataClass.path))
                // If the output cannot be opened, the input is closed before the error reaches the
                // outer catch.
                val fileOutputStream = try {
                    FileOutputStream(file, false)
                } catch (e: Exception) {
                    fileInputStream.close()
                    throw e
                }
                val bArr = ByteArray(1024)
                try {
                    while (true) {
                        val read = fileInputStream.read(bArr)
                        // read returns -1 at end of stream, and 0 is also taken as the end.
                        if (read <= 0) {
                            break
                        }
                        fileOutputStream.write(bArr, 0, read)
                    }
                } finally {
                    fileInputStream.close()
                    fileOutputStream.close()
                }
                if (context != null) {
                    val uriForFile = FileProvider.getUriForFile(
                        requireContext(), getString(R.string.file_provider_authority), file.absoluteFile
                    )
                    arrayList.add(uriForFile)
                    sharedTempPaths.add(file.absolutePath)
                }
            }
        } catch (ignored: Exception) {
            // A file that cannot be copied is left out of the share
        }
    }
    // The intent is sent even when every copy failed, and then the URI list is empty.
    val intent = Intent("android.intent.action.SEND_MULTIPLE")
    intent.setType("*/*")
    intent.addFlags(1)
    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList)
    activity?.startActivityForResult(intent, 123)
    withContext(Dispatchers.Main) {
        currentDialog()?.dismiss()
        setCurrentDialog(null)
        setLoading(false)
    }
}
