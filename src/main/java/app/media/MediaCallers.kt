/*
 * Loads images into ImageViews with Glide from a file path, a Uri or a URL, each with its own
 * placeholder drawable. It also offers static show and hide helpers for Java callers and the
 * matching Kotlin View extensions. All of these delegate: the loaders to Glide, and the visibility
 * helpers to the package-level showView and hideView functions.
 */
package app.media

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrovel.crosspromotion.R as CrossPromotionR
import shareit.sharekar.midrop.easyshare.copydata.R
import java.io.File

object ImageLoader {
    @JvmStatic
    fun loadFile(view: ImageView, path: String?) {
        // A null path returns before any request starts, so the view keeps whatever image it
        // already held.
        if (path == null) return
        // thumbnail(0.04f) first shows a copy at 4% of the full size while the full image loads,
        // and the placeholder shows before either arrives.
        Glide.with(view.context)
            .load(Uri.fromFile(File(path)))
            .thumbnail(0.04f)
            .apply(RequestOptions().placeholder(R.drawable.file_placeholder))
            .into(view)
    }

    @JvmStatic
    fun loadUri(view: ImageView, uri: Uri?) {
        // Unlike loadFile, a null uri is not checked here and goes straight to Glide.
        Glide.with(view.context)
            .load(uri)
            .thumbnail(0.04f)
            .apply(RequestOptions().placeholder(R.drawable.uri_placeholder))
            .into(view)
    }

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?) {
        // There is no thumbnail here, and the cross-promotion icon is both the placeholder and the
        // error image, so a URL that fails still shows it.
        Glide.with(view.context)
            .load(url)
            .apply(RequestOptions().placeholder(CrossPromotionR.drawable.iconRes))
            .error(CrossPromotionR.drawable.iconRes)
            .into(view)
    }
}

object ViewUtils {
    @JvmStatic
    fun showView(view: View?) = app.media.showView(view)

    @JvmStatic
    fun hideView(view: View?) = app.media.hideView(view)
}

/**
 * These extension forms let Kotlin code write view.hide() and view.show().
 */
fun View.hide() = hideView(this)

fun View.show() = showView(this)
