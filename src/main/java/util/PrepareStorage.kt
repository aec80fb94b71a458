package util

import android.content.Context
import java.io.File

/**
 * Creates the app's own folders on the external storage before the first screen needs them: the
 * Trash folder that deleted items are moved into.
 */
fun prepareStorage(context: Context) {
    val baseDir = context.getExternalFilesDir(null) ?: return
    val trashDir = File(baseDir, "Trash")
    if (!trashDir.exists()) trashDir.mkdirs()
}
