/*
 * Clips the image to a rounded rectangle covering the whole view on each draw.
 */
package com.beldarex.hiderx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** ImageView whose content is clipped to a rectangle with rounded corners of [cornerRadius] pixels. */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Defaults to 12dp in pixels, which is 36 at density 3; setting it schedules a redraw.
     */
    var cornerRadius: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        // The bounds are refreshed on every draw, so a size change needs no extra handling.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip is undone after drawing so that later drawing on the canvas is not clipped.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
