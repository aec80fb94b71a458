package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import app.helpers.getFileDrawables

object ConfigHelper {
    /** The icon of each known file extension (lowercase, without the dot). */
    fun getFileDrawables(context: Context): HashMap<String, Drawable> = context.getFileDrawables()
}
