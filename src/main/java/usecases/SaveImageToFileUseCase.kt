package usecases

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a page bitmap as a JPEG into the given file and hands the file back.
 */
open class SaveImageToFileUseCase {

    open fun save(bitmap: Bitmap, file: File, quality: Int = 95): File {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            check(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) { "Cannot encode image to ${file.path}" }
        }
        return file
    }
}
