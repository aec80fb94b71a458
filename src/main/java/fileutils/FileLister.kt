package fileutils

import java.io.File

object FileLister {
    /**
     * Every file under [dir], at any depth; folders themselves are not listed.
     */
    @JvmStatic
    fun listFiles(dir: File): List<File> = dir.walkTopDown().filter { it.isFile }.toList()
}
