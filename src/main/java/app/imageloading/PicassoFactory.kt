/*
 * Builds a default Picasso on the application context, not the caller's.
 */
package app.imageloading

import android.content.Context
import com.squareup.picasso.Picasso

object PicassoFactory {
    @JvmStatic
    fun create(context: Context): Picasso = Picasso.Builder(context.applicationContext).build()
}
