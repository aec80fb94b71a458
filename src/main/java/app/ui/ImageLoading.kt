package app.ui

import X.f_2
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beldarex.hiderx.R
import java.io.File

fun ImageView.loadImage(uri: Uri) {
    // Both loaders use the same placeholder and request chain and differ only in source.
    val rReqOpt = f_2().W(R.drawable.placeholder)
    Glide
        .with(context)
        .b()
        .Q()
        .load(uri)
        .O0(0.04f)
        .b(rReqOpt)
        .into(this)

}

fun ImageView.loadImageFromPath(filePath: String?) {
    val rReqOpt = f_2().W(R.drawable.placeholder)
    // A null path throws here, before Glide is called.
    val file = File(filePath!!)
    Glide
        .with(context)
        .b()
        .Q()
        .load(Uri.fromFile(file))
        .O0(0.04f)
        .b(rReqOpt)
        .into(this)
}
