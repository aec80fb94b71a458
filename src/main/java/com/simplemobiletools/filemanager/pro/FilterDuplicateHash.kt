package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

private val contentHashes = ConcurrentHashMap<String, String>()

/**
 * The MD5 of the file's content as hex, so that files of equal content share it; null for a folder
 * or a file that cannot be read. It is kept per path, size and modification time.
 */
val FileItem.hash: String?
    get() {
        val file = File(path)
        if (!file.isFile || !file.canRead()) return null
        val key = "${file.absolutePath}|${file.length()}|${file.lastModified()}"
        contentHashes[key]?.let { return it }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }.also { contentHashes[key] = it }
        } catch (e: Exception) {
            null
        }
    }
