/*
 * Loads any source Glide accepts, with the request scoped to the view's context.
 */
package extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(source: Any?) {
    Glide.with(context).load(source).into(this)
}
