/*
 * Writes the regular files of a list into one zip archive as flat entries named after each file,
 * and returns the archive. Folders and missing paths are skipped. When a name is already taken, a
 * counter is added before the extension, so a second report.pdf becomes "report (1).pdf".
 */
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
            val usedNames = HashSet<String>()
            files.filter { it.isFile }.forEach { file ->
                var name = file.name
                var n = 1
                // add returns false while the name is taken, so n keeps rising. If "a (1).txt" is
                // itself an entry already, the next clash becomes "a (2).txt".
                while (!usedNames.add(name)) {
                    name = "${file.nameWithoutExtension} (${n++})" + if (file.extension.isEmpty()) "" else ".${file.extension}"
                }
                zip.putNextEntry(ZipEntry(name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return target
    }
}
