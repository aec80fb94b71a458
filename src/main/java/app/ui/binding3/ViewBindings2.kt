/*
 * Static adapters that set animation, background, image, touch listener and visibility on views,
 * each callable from Java through @JvmStatic.
 */
package app.ui.binding3

import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

object ViewBindings2 {
    @JvmStatic
    fun setAnimation(view: View, anim: Animation?) {
        view.setAnimation(anim)
    }
    @JvmStatic
    fun setBackgroundResource(view: View, resId: Int) {
        view.setBackgroundResource(resId)
    }
    @JvmStatic
    fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
        // A null bitmap is ignored, so the view keeps whatever image it already shows.
        bitmap?.let { bmp->
        view.setImageBitmap(bmp)
        }
    }
    @JvmStatic
    fun setOnTouchListener(view: View, listener: View.OnTouchListener?) {
        view.setOnTouchListener(listener)
    }

    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }


    @JvmStatic
    fun setVisibilityCode(view: View, code: Int) {
        // Codes 0, 4 and 8 match View.VISIBLE, INVISIBLE and GONE; any other code, e.g. 3, also
        // hides the view as GONE.
        when (code) {
            0 -> view.visibility = View.VISIBLE
            4 -> view.visibility = View.INVISIBLE
            8 -> view.visibility = View.GONE
            else -> view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // False uses GONE rather than INVISIBLE, so the hidden view gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
