package drawables

import com.simplemobiletools.filemanager.pro.R

/** Drawable shown while a list thumbnail loads. */
object FallbackDrawableRes {
    val DEFAULT = R.drawable.ic_file_placeholder
}
