/*
 * Finds a name not yet on disk in the same directory by adding " (n)" before the extension:
 * report.txt gives report (1).txt, then report (2).txt. A file without a parent is returned
 * unchanged.
 */
package com.ixrovel.cloudstorage

import java.io.File

internal fun File.nextAvailableWithSequence(): File {
    val parentDir = parentFile ?: return this
    val base = nameWithoutExtension
    val ext = extension.let { if (it.isEmpty()) "" else ".$it" }
    var index = 1
    var candidate: File
    do {
        candidate = File(parentDir, "$base ($index)$ext")
        index++
    } while (candidate.exists())
    return candidate
}
