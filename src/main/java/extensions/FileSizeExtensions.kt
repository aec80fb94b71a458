package extensions

import java.io.File

private fun File.visibleChildren(countHidden: Boolean): List<File> =
    listFiles()?.filter { countHidden || !it.name.startsWith(".") }.orEmpty()

/** The bytes of this file, or of everything below this folder. */
fun File.getSize(countHidden: Boolean): Long =
    if (isDirectory) visibleChildren(countHidden).sumOf { it.getSize(countHidden) } else length()

fun File.getDirSize(countHidden: Boolean): Long = getSize(countHidden)

fun File.getTotalSize(countHidden: Boolean): Long = getSize(countHidden)

/** The number of files below this folder, at any depth; a plain file counts as one. */
fun File.getChildCount(countHidden: Boolean): Int =
    if (isDirectory) visibleChildren(countHidden).sumOf { it.getChildCount(countHidden) } else 1
