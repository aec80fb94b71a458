package picasso

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator

/**
 * Loads into [imageView] and fades the image in over [durationMillis] once it is there; then
 * calls [fadeCallback].
 */
fun fadeInto(
    requestCreator: RequestCreator,
    imageView: ImageView,
    durationMillis: Long,
    fadeCallback: (() -> Unit)?
) {
    requestCreator.noFade().into(imageView, object : Callback {
        override fun onSuccess() {
            imageView.alpha = 0f
            imageView.animate().alpha(1f).setDuration(durationMillis).withEndAction { fadeCallback?.invoke() }.start()
        }

        override fun onError(e: Exception?) {
            fadeCallback?.invoke()
        }
    })
}
