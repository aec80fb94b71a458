package notesapp

import android.content.Context
import java.io.File

/**
 * The local file of a note background image, where ImageDownloadWorker stores it for its category.
 */
fun loadImageFile(context: Context, categoryName: String?, image: Image): File =
    context.getFileInCategoryDirOnlyPath(categoryName.orEmpty(), image.toNameWithExtension())

/**
 * The image file the note editor's current background points at.
 */
fun loadBackgroundFile(activity: WriteNoteActivity): File = File(activity.getBkgndColorNote())
