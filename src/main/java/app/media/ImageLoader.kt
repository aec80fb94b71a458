/*
 * Adds ImageView extensions that load a URL, a content Uri or a file path through Glide, each
 * showing its own placeholder while loading.
 */
package app.media

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrovel.crosspromotion.R as CrossPromotionR
import shareit.sharekar.midrop.easyshare.copydata.R
import java.io.File

/**
 * The same drawable serves as the placeholder and the error image, so a failed load still leaves
 * an icon in the view.
 */
fun ImageView.loadUrl(url: String?) {
    val requestOptions = RequestOptions().apply {
        placeholder(CrossPromotionR.drawable.iconRes)
    }

    Glide.with(context)
        .load(url)
        .apply(requestOptions)
        .error(CrossPromotionR.drawable.iconRes)
        .into(this)
}

fun ImageView.loadUri(uri: Uri?) {
    val requestOptions = RequestOptions().apply {
        placeholder(R.drawable.uri_placeholder)
    }

    // thumbnail(0.04f) first shows a copy at 4% of full size until the full image is decoded.
    Glide.with(context)
        .load(uri)
        .thumbnail(0.04f)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.loadFile(path: String?) {
    val requestOptions = RequestOptions().apply {
        placeholder(R.drawable.file_placeholder)
    }

    Glide.with(context)
        .load(Uri.fromFile(File(path!!)))
        .thumbnail(0.04f)
        .apply(requestOptions)
        .into(this)
}
