/*
 * ImageView extensions that load an image with Glide, showing a placeholder and then a 4%-size
 * thumbnail before the full image.
 */
package app.ui

import com.bumptech.glide.request.RequestOptions
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beldarex.hiderx.R
import java.io.File

fun ImageView.loadImage(uri: Uri) {
    val rReqOpt = RequestOptions().placeholder(R.drawable.placeholder)
    Glide
        .with(context)
        .load(uri)
        .thumbnail(0.04f)
        .apply(rReqOpt)
        .into(this)

}

fun ImageView.loadImageFromPath(filePath: String?) {
    val rReqOpt = RequestOptions().placeholder(R.drawable.placeholder)
    // A null path throws here, before any Glide request starts.
    val file = File(filePath!!)
    Glide
        .with(context)
        .load(Uri.fromFile(file))
        .thumbnail(0.04f)
        .apply(rReqOpt)
        .into(this)
}
