package picasso

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import targets.TargetCallbacks

/**
 * A Picasso target handing results to [callbacks]. Picasso holds targets weakly, so the caller
 * keeps a reference until the load ends.
 */
class PicassoTarget(private val callbacks: TargetCallbacks) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) = callbacks.onBitmapLoaded(bitmap)

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = callbacks.onBitmapFailed(e)

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = callbacks.onPrepareLoad(placeHolderDrawable)
}
