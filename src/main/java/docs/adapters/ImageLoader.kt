/*
 * Extension functions that load an image into an ImageView with Glide as a bitmap. A placeholder
 * shows first, followed by a thumbnail at 4% of full size.
 */
package docs.adapters

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvefen.docskanner.R
import java.io.File

fun ImageView.loadImage(imageFileUri: Uri?) {

    val options = RequestOptions().placeholder(R.drawable.h)

    Glide.with(context)
        .asBitmap()
        .load(imageFileUri)
        .thumbnail(.04f)
        .apply(options)
        .into(this)

}
/**
 * Unlike loadImage, this takes a file path that must be non-null. The path is turned into a file
 * Uri before loading.
 */
fun ImageView.loadImageFromPath(imageFileString: String?) {

    val options = RequestOptions().placeholder(R.drawable.h)

    Glide.with(context)
        .asBitmap()
        .load(Uri.fromFile(File(imageFileString!!)))
        .thumbnail(.04f)
        .apply(options)
        .into(this)
}
