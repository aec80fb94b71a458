package docs.adapters

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import X.f_2
import com.torvefen.docskanner.R
import java.io.File

/**
 * Both loaders share one option chain and differ only in the source.
 */
fun ImageView.loadImage(imageFileUri: Uri?) {

    val options = f_2().W(R.drawable.h)

    Glide.with(context)
        .b()
        .Q()
        .load(imageFileUri)
        .O0(.04f)
        .apply(options)
        .into(this)

}
fun ImageView.loadImageFromPath(imageFileString: String?) {

    val options = f_2().W(R.drawable.h)

    // The path variant wraps the path in a file Uri, and a null path throws at !! before loading
    // starts.
    Glide.with(context)
        .b()
        .Q()
        .load(Uri.fromFile(File(imageFileString!!)))
        .O0(.04f)
        .apply(options)
        .into(this)
}
