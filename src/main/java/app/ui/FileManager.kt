package app.ui

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.beldarex.hiderx.dataclass.FileDataClass
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

/**
 * Paths of the vault and the file operations that hide, move and restore files.
 *
 * The vault lies in a dot folder on the shared storage, so media scanners skip it:
 * `<storage>/.Hiderx` holds `Photos`, `Videos`, `Audios`, `Documents` and `Others`, each the
 * default folder of its kind; folders the user creates sit in the vault root. Each folder gets a
 * `.nomedia` file. A hidden file keeps its extension but its name is letter-shifted
 * ([encryptFileName]); [getOriginalName] turns it back.
 *
 * Device folders (camera, screenshots, WhatsApp, the gallery folders a file is restored to)
 * come from the storage root.
 */
object FileManager {

    const val NAME_SHIFT = 17
    private const val VAULT_FOLDER = ".Hiderx"
    private const val PHOTOS = "Photos"
    private const val VIDEOS = "Videos"
    private const val AUDIOS = "Audios"
    private const val DOCUMENTS = "Documents"
    private const val OTHERS = "Others"
    private const val CACHE = ".cache"
    private const val NO_MEDIA = ".nomedia"

    val instance: FileManager get() = this

    private val externalRoot: File get() = Environment.getExternalStorageDirectory()

    private fun vaultRoot(): File = folder(File(externalRoot, VAULT_FOLDER))

    private fun vault(name: String): File = folder(File(vaultRoot(), name))

    private fun folder(dir: File): File {
        if (!dir.exists()) dir.mkdirs()
        val noMedia = File(dir, NO_MEDIA)
        if (dir.isDirectory && !noMedia.exists() && dir.name == VAULT_FOLDER) {
            try {
                noMedia.createNewFile()
            } catch (_: Exception) {
            }
        }
        return dir
    }

    private fun device(vararg parts: String): File = parts.fold(externalRoot) { dir, part -> File(dir, part) }

    // Vault root, where the user's own folders are created.
    val rootDir: File get() = vaultRoot()
    fun rootDir(): File = vaultRoot()
    fun rootDirectory(): File = vaultRoot()
    fun getRootFile(): File = vaultRoot()
    fun homeDirectory(): File = vaultRoot()
    fun getHiderRootDir(): File = vaultRoot()
    fun getHiderRootDirectory(): File = vaultRoot()
    fun getHiddenRoot(): File = vaultRoot()
    fun rootPath(): String = vaultRoot().path
    @get:JvmName("rootPathValue")
    val rootPath: String get() = vaultRoot().path
    fun hiddenRootPath(): String = vaultRoot().path
    fun getRootPath(): String = vaultRoot().path

    // Photos
    val photoPath: String get() = vault(PHOTOS).path
    fun photoPath(): String = vault(PHOTOS).path
    fun photosPath(): String = vault(PHOTOS).path
    fun getPhotosPath(): String = vault(PHOTOS).path
    fun getImagesPath(): String = vault(PHOTOS).path
    fun getDefaultPhotosPath(): String = vault(PHOTOS).path
    fun photosDirectory(): String = vault(PHOTOS).path
    fun photoDirectory(): String = vault(PHOTOS).path
    fun excludedPath(): String = vault(VIDEOS).path

    // Videos
    val videoPath: String get() = vault(VIDEOS).path
    fun videoPath(): String = vault(VIDEOS).path
    fun videosPath(): String = vault(VIDEOS).path
    fun getVideosPath(): String = vault(VIDEOS).path
    fun videosDirectory(): String = vault(VIDEOS).path
    fun videoDirectory(): String = vault(VIDEOS).path
    fun getDefaultDirectory(): String = vault(VIDEOS).path
    fun getHiderDirectory(): String = vault(VIDEOS).path
    fun getStorageDefaultDir(): String = vault(VIDEOS).path
    fun getSdDefaultDir(): String = vault(VIDEOS).path
    fun pendingUploadPath(): String = vault(VIDEOS).path
    fun getStoragePath(): String = vault(VIDEOS).path
    val defaultPath: String get() = vault(VIDEOS).path
    fun hiddenDirectory(): String = vault(PHOTOS).path

    // Audios
    @get:JvmName("audioPathValue")
    val audioPath: String get() = vault(AUDIOS).path
    fun audioPath(): String = vault(AUDIOS).path
    fun audiosPath(): String = vault(AUDIOS).path
    fun getAudioPath(): String = vault(AUDIOS).path
    fun getAudiosPath(): String = vault(AUDIOS).path
    fun getDefaultAudioDirectory(): String = vault(AUDIOS).path
    fun getAudioRootDirectory(): File = vault(AUDIOS)
    fun getStorageRoot(): File = vault(AUDIOS)
    fun getAppFolderPath(): String = File(vault(AUDIOS), CACHE).path

    // Documents and other files
    fun getDocumentsPath(): String = vault(DOCUMENTS).path
    fun documentsPath(): String = vault(DOCUMENTS).path
    fun downloadsPath(): String = vault(OTHERS).path
    fun getOthersPath(): String = vault(OTHERS).path
    fun othersPath(): String = vault(OTHERS).path
    fun getHomePath(): String = vault(OTHERS).path
    fun getCurrentFolder(): File = vault(OTHERS)

    /** Copies made for sharing; they are deleted once the share finishes. */
    fun getDefaultCacheDir(): String = folder(File(vaultRoot(), CACHE)).path

    /**
     * Where an unhidden file of [category] goes when its original path is not known: 0 photos, 1 videos, 2 audios,
     * 3 documents, else others.
     */
    fun categoryPath(category: Int?): String = when (category) {
        0 -> getPhotosFolder().path
        1 -> getVideosFolder().path
        2 -> tempDirectory().path
        3 -> device(Environment.DIRECTORY_DOCUMENTS).path
        else -> device(Environment.DIRECTORY_DOWNLOADS).path
    }

    /** Folders of the "others" part of the vault, offered as targets when hiding from the file manager. */
    fun getHiderxFolders(activity: Activity?): ArrayList<FileDataClass> {
        val result = ArrayList<FileDataClass>()
        val dirs = vault(OTHERS).listFiles { f -> f.isDirectory && !f.name.startsWith(".") } ?: return result
        for (dir in dirs.sortedBy { it.name.lowercase(Locale.ROOT) }) {
            val children = dir.listFiles { f -> !f.name.startsWith(".") }
            result.add(
                FileDataClass(
                    dir.path, dir.name, formatSize(children?.sumOf { it.length() } ?: 0L, 1),
                    false, children?.size ?: 0, "", false, dir.lastModified()
                )
            )
        }
        return result
    }

    // Device folders
    fun getCameraPath(): String = device(Environment.DIRECTORY_DCIM, "Camera").path
    fun cameraPath(): String = device(Environment.DIRECTORY_DCIM, "Camera").path
    fun secondaryCameraPath(): String = device(Environment.DIRECTORY_PICTURES, "Camera").path
    fun getScreenshotsPath(): String = device(Environment.DIRECTORY_PICTURES, "Screenshots").path
    fun getWhatsAppPath(): String = device("WhatsApp", "Media", "WhatsApp Images").path

    /** Gallery folders that unhidden files go back to when their original path is not known. */
    fun getPhotosFolder(): File = folderOnDevice(Environment.DIRECTORY_PICTURES)
    fun getTargetDirectory(): File = folderOnDevice(Environment.DIRECTORY_PICTURES)
    fun getUnhideFolder(): File = folderOnDevice(Environment.DIRECTORY_PICTURES)
    fun hiddenFolder(): File = folderOnDevice(Environment.DIRECTORY_PICTURES)
    fun getVideosFolder(): File = folderOnDevice(Environment.DIRECTORY_MOVIES)
    fun defaultFolder(): File = folderOnDevice(Environment.DIRECTORY_MOVIES)
    fun tempDirectory(): File = folderOnDevice(Environment.DIRECTORY_MUSIC)

    private fun folderOnDevice(name: String): File {
        val dir = device(name)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    // File names

    /**
     * Shifts each ASCII letter of [name] by [shift] places in the alphabet (case kept); other
     * characters, the extension's dot and digits stay. The extension is kept so the type of a
     * hidden file can still be told. "a.jpg" with 17 gives "r.jpg".
     */
    fun encryptFileName(name: String, shift: Int): String {
        val dot = name.lastIndexOf('.')
        return if (dot > 0) shiftLetters(name.substring(0, dot), shift) + name.substring(dot)
        else shiftLetters(name, shift)
    }

    /** The inverse of [encryptFileName] with the same [shift]. */
    fun getOriginalName(name: String, shift: Int): String = encryptFileName(name, 26 - Math.floorMod(shift, 26))

    fun encodeFileName(name: String, shift: Int): String = encryptFileName(name, shift)
    fun shortenName(name: String, shift: Int): String = encryptFileName(name, shift)
    fun scrambleName(name: String, shift: Int): String = encryptFileName(name, shift)
    fun obfuscateName(name: String, shift: Int): String = encryptFileName(name, shift)
    fun getHiddenFileName(name: String, shift: Int): String = encryptFileName(name, shift)

    fun truncateName(name: String?, shift: Int): String? = name?.let { getOriginalName(it, shift) }
    fun trimName(name: String?, shift: Int): String? = name?.let { getOriginalName(it, shift) }
    fun hiddenName(name: String, shift: Int): String = getOriginalName(name, shift)

    private fun shiftLetters(text: String, shift: Int): String {
        val s = Math.floorMod(shift, 26)
        val out = StringBuilder(text.length)
        for (c in text) {
            out.append(
                when (c) {
                    in 'a'..'z' -> 'a' + (c - 'a' + s) % 26
                    in 'A'..'Z' -> 'A' + (c - 'A' + s) % 26
                    else -> c
                }
            )
        }
        return out.toString()
    }

    fun getFileName(path: String?): String? = path?.substringAfterLast('/')

    // Sizes

    fun formatSize(bytes: Long, decimals: Int): String = formatSize(bytes.toDouble(), decimals)

    /** "1.50 MB" for 1572864 bytes with 2 decimals; "0 B" for 0. */
    fun formatSize(bytes: Double, decimals: Int): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${value.toLong()} B"
        else String.format(Locale.US, "%.${decimals}f %s", value, units[unit])
    }

    fun formatFileSize(bytes: Long, decimals: Int): String = formatSize(bytes, decimals)

    // File operations

    /**
     * Moves [source] to [destination], creating the target folder. A rename is tried first; across
     * volumes the file is copied and the source deleted. On success both paths are passed to the
     * media scanner, so the gallery drops the old entry and sees the new one. [callback] gets the
     * result.
     */
    fun moveFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean {
        val moved = moveOnDisk(source, destination)
        if (moved && context != null) scan(context, source!!, destination!!)
        callback?.invoke(moved)
        return moved
    }

    private fun moveOnDisk(source: String?, destination: String?): Boolean {
        if (source.isNullOrEmpty() || destination.isNullOrEmpty()) return false
        val from = File(source)
        val to = File(destination)
        if (!from.exists()) return false
        if (from.absolutePath == to.absolutePath) return true
        to.parentFile?.let { if (!it.exists()) it.mkdirs() }
        return from.renameTo(to) || (copy(from, to) && (from.delete() || !from.exists()))
    }

    fun move(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        moveFile(source, destination, callback, context)

    /** Hides a file: it is moved into the vault, so it leaves its gallery folder. */
    fun copyFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        moveFile(source, destination, callback, context)

    fun copyFileTo(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        moveFile(source, destination, callback, context)

    /** Moves a hidden file back to [destination]; [callback] gets the result. */
    fun unhideFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        moveFile(source, destination, callback, context)

    fun restoreFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        unhideFile(source, destination, callback, context)

    /** Copies [file] to [destination] (the caller deletes the source with [physicalDelete]). */
    fun objectRestoreSecond(file: File, destination: String, listener: FileChangeListener?): Boolean {
        val to = File(destination)
        to.parentFile?.let { if (!it.exists()) it.mkdirs() }
        val result = copy(file, to)
        if (result) listener?.notifyPathChanged(destination)
        return result
    }

    fun physicalDelete(file: File, listener: FileChangeListener?): Boolean {
        val result = file.delete()
        if (result) listener?.notifyPathChanged(file.path)
        return result
    }

    private fun copy(from: File, to: File): Boolean {
        return try {
            FileInputStream(from).use { input ->
                FileOutputStream(to).use { output -> input.copyTo(output) }
            }
            to.setLastModified(from.lastModified())
            true
        } catch (e: Exception) {
            to.delete()
            false
        }
    }

    private fun scan(context: Context, vararg paths: String) {
        try {
            MediaScannerConnection.scanFile(context.applicationContext, paths, null, null)
        } catch (_: Exception) {
        }
    }
}
