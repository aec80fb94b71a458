package util

import android.content.Context
import android.os.Environment
import app.ui.FileManager
import java.io.File

/** File helpers of the vault's file list, on top of [FileManager]. */
object FileUtils {
    /**
     * The folder files are restored to when their original path is not known: [location] when it
     * names an existing folder, else the shared Download folder.
     */
    fun getStoragePath(location: String?): String {
        if (!location.isNullOrEmpty() && File(location).isDirectory) return location
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!downloads.exists()) downloads.mkdirs()
        return downloads.path
    }

    fun getPhotosPath(): String = FileManager.getPhotosPath()

    fun moveFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        FileManager.moveFile(source, destination, callback, context)
}
