package files

import android.content.Context
import java.io.File

/**
 * Each call gives a new, not yet existing file in the app's cache folder for a captured or edited
 * page image.
 */
open class TemporaryImageFileFactory(private val context: Context) {

    open fun create(): File {
        val folder = File(context.cacheDir, FOLDER).apply { mkdirs() }
        return File.createTempFile(PREFIX, EXTENSION, folder)
    }

    private companion object {
        const val FOLDER = "doc_images"
        const val PREFIX = "page_"
        const val EXTENSION = ".jpg"
    }
}
