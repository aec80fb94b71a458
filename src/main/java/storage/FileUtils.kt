/*
 * Static entry point for Java callers; listing is left to FileLister.
 */
package storage

import fileutils.FileLister
import java.io.File

object FileUtils {
    @JvmStatic
    fun listFiles(dir: File): List<File> = FileLister.listFiles(dir)
}
