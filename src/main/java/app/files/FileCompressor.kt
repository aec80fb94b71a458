package app.files

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs files into one zip archive, by default in the app's cache folder.
 */
class FileCompressor(private val context: Context) {

    fun compress(files: List<File>, target: File = File(context.cacheDir, "${System.currentTimeMillis()}.zip")): File {
        target.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(target)).use { zip ->
            files.filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return target
    }
}
