package app.media

import android.net.Uri
import android.view.View
import android.widget.ImageView

object ImageLoader {
    @JvmStatic
    fun loadFile(view: ImageView, path: String?) = view.loadFile(path)

    @JvmStatic
    fun loadUri(view: ImageView, uri: Uri?) = view.loadUri(uri)

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?) = view.loadUrl(url)
}

object ViewUtils {
    @JvmStatic
    fun showView(view: View?) = app.media.showView(view)

    @JvmStatic
    fun hideView(view: View?) = app.media.hideView(view)
}

fun View.hide() = hideView(this)

fun View.show() = showView(this)
