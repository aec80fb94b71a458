/*
 * Keeps the view's measured size at a set width-to-height ratio, shrinking one side to fit the
 * space the parent offers. Calling setAspectRatio stores the ratio and requests a new layout,
 * which makes onMeasure apply it.
 */
package com.torvefen.docskanner

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureViewDocScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    /**
     * A zero in either field means no ratio is set, so the view takes the full measured size.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    /**
     * Zero is accepted and switches ratio fitting off, while negative values throw.
     */
    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Fit the view inside the available space while keeping the ratio
            if (width < height * ratioWidth / ratioHeight) {
                // Width is the limiting side. With 1080x1920 available and a 3:4 ratio,
                // 1920*3/4=1440 exceeds 1080, so the view becomes 1080x1440.
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                // Height is the limiting side, so width is derived from it. The integer division
                // rounds down.
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }

}
