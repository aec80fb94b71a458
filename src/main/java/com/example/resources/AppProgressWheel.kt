package com.example.resources

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * An indeterminate spinner: an arc that turns while the view is visible and attached.
 */
class AppProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f * density
        color = Color.parseColor("#74AF51")
    }
    private val bounds = RectF()
    private var startAngle = 0f
    private var spinning = true

    var barColor: Int
        get() = barPaint.color
        set(value) {
            barPaint.color = value
            invalidate()
        }

    fun spin() {
        spinning = true
        invalidate()
    }

    fun stopSpinning() {
        spinning = false
        invalidate()
    }

    fun isSpinning(): Boolean = spinning

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val preferred = (48 * density).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(preferred, widthMeasureSpec),
            resolveSize((48 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val diameter = min(contentWidth, contentHeight) - barPaint.strokeWidth
        if (diameter <= 0f) return
        val left = paddingLeft + (contentWidth - diameter) / 2f
        val top = paddingTop + (contentHeight - diameter) / 2f
        bounds.set(left, top, left + diameter, top + diameter)
        canvas.drawArc(bounds, startAngle, 270f, false, barPaint)
        if (spinning && visibility == VISIBLE && isAttachedToWindow) {
            startAngle = (startAngle + 6f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
