/*
 * Short name for a Glide custom target that receives a Bitmap.
 */
package target

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget

typealias BitmapTarget = CustomTarget<Bitmap>
