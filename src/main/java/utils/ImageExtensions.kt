/*
 * Loads any Glide-supported source into an ImageView with default options.
 */
package utils

import android.widget.ImageView
import com.bumptech.glide.Glide

fun loadImage(view: ImageView, source: Any?) {
    Glide.with(view.context).load(source).into(view)
}
