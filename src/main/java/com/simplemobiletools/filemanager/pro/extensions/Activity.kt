package com.simplemobiletools.filemanager.pro.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * Opens [path] in another app, letting the user pick which one.
 */
fun Activity.openWith(path: String) = tryOpenPathIntent(path, true)

/**
 * Opens a file path or content uri with the app registered for its type; with [forceChooser] the
 * user always picks the app. Shows a toast when no app can open it.
 */
fun Activity.tryOpenPathIntent(path: String, forceChooser: Boolean) {
    val uri = if (path.startsWith("content://")) {
        Uri.parse(path)
    } else {
        try {
            FileProvider.getUriForFile(this, "$packageName.provider", File(path))
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, e.message ?: path, Toast.LENGTH_SHORT).show()
            return
        }
    }
    val extension = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
    val mimeType = contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        startActivity(if (forceChooser) Intent.createChooser(intent, null) else intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "No app can open this file", Toast.LENGTH_SHORT).show()
    }
}
