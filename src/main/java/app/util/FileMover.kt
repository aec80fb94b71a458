package app.util

import android.content.Context
import app.ui.FileManager
import java.io.File

/**
 * The vault's file operations as the listing and move code calls them; everything is done by
 * [FileManager]. [getRootPath] and [rootDir] give the vault root as a file.
 */
object FileMover {
    fun moveFile(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        FileManager.moveFile(source, destination, callback, context)

    fun move(source: String?, destination: String?, callback: ((Boolean) -> Unit)?, context: Context?): Boolean =
        FileManager.moveFile(source, destination, callback, context)

    fun formatSize(bytes: Long, decimals: Int): String = FileManager.formatSize(bytes, decimals)

    fun formatSize(bytes: Double, decimals: Int): String = FileManager.formatSize(bytes, decimals)

    fun hiddenName(name: String, shift: Int): String = FileManager.getOriginalName(name, shift)

    fun obfuscateName(name: String, shift: Int): String = FileManager.encryptFileName(name, shift)

    fun getFileName(path: String?): String? = FileManager.getFileName(path)

    fun getRootPath(): File = FileManager.rootDirectory()

    fun rootDir(): File = FileManager.rootDirectory()

    fun rootPath(): String = FileManager.rootPath()

    fun getHiddenRoot(): File = FileManager.getAudioRootDirectory()

    fun getTargetDirectory(): File = FileManager.getTargetDirectory()

    fun photosDirectory(): String = FileManager.photosDirectory()

    fun getPhotosPath(): String = FileManager.getPhotosPath()

    fun videosDirectory(): String = FileManager.videosDirectory()

    fun getVideosPath(): String = FileManager.getVideosPath()

    fun getStoragePath(): String = FileManager.getStoragePath()

    /** The photo list's own folder: the list is at its root there. */
    val defaultPath: String get() = FileManager.getPhotosPath()

    fun getAudiosPath(): String = FileManager.getAudiosPath()

    fun getDocumentsPath(): String = FileManager.getDocumentsPath()

    fun getOthersPath(): String = FileManager.getOthersPath()

    fun getCameraPath(): String = FileManager.getCameraPath()

    fun getScreenshotsPath(): String = FileManager.getScreenshotsPath()

    fun getWhatsAppPath(): String = FileManager.getWhatsAppPath()
}
