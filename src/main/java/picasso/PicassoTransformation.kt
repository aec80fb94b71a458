/*
 * Lets Picasso run the app's ImageTransformation, reusing its key so Picasso caches results per
 * transformation.
 */
package picasso

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import com.torvefen.docskanner.imageloading.ImageTransformation

class PicassoTransformation(private val transformation: ImageTransformation) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val result = transformation.transform(source)
        // The source is recycled only when a new bitmap came back, because the same instance is
        // still the result.
        if (result !== source) source.recycle()
        return result
    }

    override fun key(): String = transformation.key
}
