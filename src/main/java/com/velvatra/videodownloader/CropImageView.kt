/*
 * Fits the loaded bitmap into the padded view area with its aspect ratio kept, and keeps a frame
 * rectangle in view coordinates inside that fitted area. A press picks a corner or the interior;
 * each move then shifts or resizes the frame by the finger's delta, clamped to the image and to a
 * minimum size. cropRegion maps the frame back to bitmap pixels through the fit scale, and both
 * the synchronous getter and the background CropRequest cut from that region. LoadRequest sets the
 * bitmap and lays out the frame once the view has a size.
 */
package com.velvatra.videodownloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows a bitmap fitted in the view with a free crop frame over it. The frame is moved by
 * dragging inside it and resized by dragging a corner; [crop] cuts the framed part out of the
 * original bitmap.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Crops are cut from this full bitmap, not from the drawable. While it is null, drawing and
     * touch handling do nothing.
     */
    private var source: Bitmap? = null
    /**
     * Where the fitted bitmap lies, in view pixels; set by layoutFrame.
     */
    private val imageRect = RectF()
    /**
     * Crop frame in view pixels, kept inside imageRect by moveFrame and resize.
     */
    private val frameRect = RectF()
    /**
     * Sizes are dp times density, so at density 3 a corner grabs within 72 px on each axis and the
     * frame cannot shrink below 150 px.
     */
    private val density = resources.displayMetrics.density
    private val handleSize = 14 * density
    private val touchPadding = 24 * density
    private val minFrameSize = 50 * density
    /**
     * Share of each image axis the frame covers after layout: 1 frames the whole image, and 0.8
     * leaves a 10% inset on every side. Only layoutFrame reads it, so set it before loading.
     */
    var initialFrameScale = 1f
    private var touchArea = TouchArea.OUT_OF_BOUNDS
    private var lastX = 0f
    private var lastY = 0f
    /**
     * When false, no overlay is drawn and touches are not consumed, but cropRegion still uses the
     * current frame.
     */
    var isCropEnabled = true

    private val overlayPaint = Paint().apply { color = 0xBB000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xAAFFFFFF.toInt()
        strokeWidth = density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private enum class TouchArea { OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM }

    init {
        // layoutFrame repeats this centered fit by hand to know where the image is drawn.
        scaleType = ScaleType.FIT_CENTER
    }

    /**
     * Runs on the calling thread and reports at once; a null bitmap reports onError and leaves the
     * view unchanged.
     */
    class LoadRequest internal constructor(private val view: CropImageView, private val bitmap: Bitmap?) {
        fun execute(callback: LoadCallback?) {
            if (bitmap == null) {
                callback?.onError(IllegalArgumentException("No image to load"))
                return
            }
            view.setSourceBitmap(bitmap)
            callback?.onSuccess()
        }
    }

    /**
     * Reads the frame on the calling thread, cuts the bitmap on the shared worker thread, and
     * posts success or error back to the main thread.
     */
    class CropRequest internal constructor(private val view: CropImageView, private val sourceUri: Uri?) {
        fun execute(callback: CropCallback?) {
            val main = Handler(Looper.getMainLooper())
            val bitmap = view.source
            if (bitmap == null) {
                callback?.onError(IllegalStateException("No image loaded"))
                return
            }
            // Taken before switching threads so that later frame moves do not change this crop.
            val region = view.cropRegion()
            // One worker thread for all instances, so crops run one at a time.
            executor.execute {
                try {
                    val cropped = Bitmap.createBitmap(bitmap, region[0], region[1], region[2], region[3])
                    main.post { callback?.onSuccess(cropped) }
                } catch (e: Throwable) {
                    main.post { callback?.onError(e) }
                }
            }
        }
    }

    fun load(bitmap: Bitmap?): LoadRequest = LoadRequest(this, bitmap)

    fun crop(sourceUri: Uri?): CropRequest = CropRequest(this, sourceUri)

    /** The framed part of the loaded bitmap, cut on the calling thread. */
    fun getCroppedBitmap(): Bitmap? {
        val bitmap = source ?: return null
        val region = cropRegion()
        return Bitmap.createBitmap(bitmap, region[0], region[1], region[2], region[3])
    }

    /**
     * The same region as left, top, right and bottom in bitmap pixels.
     */
    fun getActualCropRect(): RectF {
        val r = cropRegion()
        return RectF(r[0].toFloat(), r[1].toFloat(), (r[0] + r[2]).toFloat(), (r[1] + r[3]).toFloat())
    }

    private fun setSourceBitmap(bitmap: Bitmap) {
        source = bitmap
        setImageBitmap(bitmap)
        // When the view has no size yet, the frame is laid out later from onSizeChanged.
        if (width > 0 && height > 0) layoutFrame() else requestLayout()
    }

    /**
     * Every size change re-fits the image and resets the frame to initialFrameScale, which
     * discards the user's adjustments.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutFrame()
    }

    /**
     * Example: a 1000×500 bitmap in a 400×400 padded area gives scale min(0.4, 0.8) = 0.4 and a
     * 400×200 image placed 100 px down. With initialFrameScale 0.8 the frame is inset 40 px on the
     * left and right and 20 px on the top and bottom.
     */
    private fun layoutFrame() {
        val bitmap = source ?: return
        val availW = (width - paddingLeft - paddingRight).toFloat()
        val availH = (height - paddingTop - paddingBottom).toFloat()
        if (availW <= 0 || availH <= 0) return
        val scale = min(availW / bitmap.width, availH / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val left = paddingLeft + (availW - w) / 2
        val top = paddingTop + (availH - h) / 2
        imageRect.set(left, top, left + w, top + h)
        val insetX = w * (1 - initialFrameScale) / 2
        val insetY = h * (1 - initialFrameScale) / 2
        frameRect.set(imageRect.left + insetX, imageRect.top + insetY, imageRect.right - insetX, imageRect.bottom - insetY)
        invalidate()
    }

    /** x, y, width and height of the frame in the bitmap's pixels, kept inside the bitmap. */
    private fun cropRegion(): IntArray {
        val bitmap = source ?: return intArrayOf(0, 0, 0, 0)
        // Before layout, the whole bitmap is the region.
        if (imageRect.width() <= 0f || imageRect.height() <= 0f) return intArrayOf(0, 0, bitmap.width, bitmap.height)
        // One scale serves both axes because the fit keeps the aspect ratio. In the layout example
        // it is 1000/400 = 2.5, so a frame 40 px into the image starts at bitmap x 100.
        val scale = bitmap.width / imageRect.width()
        val x = ((frameRect.left - imageRect.left) * scale).roundToInt().coerceIn(0, bitmap.width - 1)
        val y = ((frameRect.top - imageRect.top) * scale).roundToInt().coerceIn(0, bitmap.height - 1)
        // Sizes are at least 1 and no more than what remains after x or y, so the region always
        // lies inside the bitmap for createBitmap.
        val w = (frameRect.width() * scale).roundToInt().coerceIn(1, bitmap.width - x)
        val h = (frameRect.height() * scale).roundToInt().coerceIn(1, bitmap.height - y)
        return intArrayOf(x, y, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (source == null || !isCropEnabled || imageRect.isEmpty) return
        // The inner rectangle winds the other way, so under the default winding fill the frame
        // becomes a hole and only the outside is dimmed.
        val overlay = Path().apply {
            addRect(imageRect, Path.Direction.CW)
            addRect(frameRect, Path.Direction.CCW)
        }
        canvas.drawPath(overlay, overlayPaint)
        canvas.drawRect(frameRect, framePaint)
        val thirdW = frameRect.width() / 3
        val thirdH = frameRect.height() / 3
        // Two lines each way divide the frame into thirds.
        for (i in 1..2) {
            canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, guidePaint)
            canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, guidePaint)
        }
        val r = handleSize / 2
        canvas.drawCircle(frameRect.left, frameRect.top, r, handlePaint)
        canvas.drawCircle(frameRect.right, frameRect.top, r, handlePaint)
        canvas.drawCircle(frameRect.left, frameRect.bottom, r, handlePaint)
        canvas.drawCircle(frameRect.right, frameRect.bottom, r, handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (source == null || !isCropEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                touchArea = areaAt(event.x, event.y)
                // Stops a scrolling parent from taking over once part of the frame is grabbed.
                if (touchArea != TouchArea.OUT_OF_BOUNDS) parent?.requestDisallowInterceptTouchEvent(true)
                // A false return for a press outside the frame keeps the rest of that gesture away
                // from this view.
                return touchArea != TouchArea.OUT_OF_BOUNDS
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the previous event, and lastX and lastY follow the
                // finger even when a clamp absorbs part of a move.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                when (touchArea) {
                    TouchArea.CENTER -> moveFrame(dx, dy)
                    TouchArea.LEFT_TOP -> resize(left = dx, top = dy)
                    TouchArea.RIGHT_TOP -> resize(right = dx, top = dy)
                    TouchArea.LEFT_BOTTOM -> resize(left = dx, bottom = dy)
                    TouchArea.RIGHT_BOTTOM -> resize(right = dx, bottom = dy)
                    TouchArea.OUT_OF_BOUNDS -> return false
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                touchArea = TouchArea.OUT_OF_BOUNDS
                invalidate()
                return true
            }
        }
        return false
    }

    private fun areaAt(x: Float, y: Float): TouchArea {
        // A corner counts as hit inside a square of touchPadding around it.
        fun near(px: Float, py: Float) = abs(x - px) <= touchPadding && abs(y - py) <= touchPadding
        return when {
            // Corners are tested before the interior, so a press near a corner resizes rather than
            // moves; where corner zones overlap on a small frame, the earlier test wins.
            near(frameRect.left, frameRect.top) -> TouchArea.LEFT_TOP
            near(frameRect.right, frameRect.top) -> TouchArea.RIGHT_TOP
            near(frameRect.left, frameRect.bottom) -> TouchArea.LEFT_BOTTOM
            near(frameRect.right, frameRect.bottom) -> TouchArea.RIGHT_BOTTOM
            frameRect.contains(x, y) -> TouchArea.CENTER
            else -> TouchArea.OUT_OF_BOUNDS
        }
    }

    private fun moveFrame(dx: Float, dy: Float) {
        // Clamped so the frame stays inside imageRect; for example, with the frame 10 px from the
        // left edge, dx = -30 moves it only 10 px.
        val mx = dx.coerceIn(imageRect.left - frameRect.left, imageRect.right - frameRect.right)
        val my = dy.coerceIn(imageRect.top - frameRect.top, imageRect.bottom - frameRect.bottom)
        frameRect.offset(mx, my)
    }

    private fun resize(left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f) {
        // The minimum is 50 dp unless the image itself is smaller.
        val minW = min(minFrameSize, imageRect.width())
        val minH = min(minFrameSize, imageRect.height())
        // Left and top stay inside the image and at least the minimum away from the opposite edge.
        frameRect.left = (frameRect.left + left).coerceIn(imageRect.left, frameRect.right - minW)
        frameRect.top = (frameRect.top + top).coerceIn(imageRect.top, frameRect.bottom - minH)
        // max keeps the range valid when left plus the minimum already passes the image edge;
        // without it coerceIn would throw on an inverted range.
        frameRect.right = (frameRect.right + right).coerceIn(frameRect.left + minW, max(imageRect.right, frameRect.left + minW))
        frameRect.bottom = (frameRect.bottom + bottom).coerceIn(frameRect.top + minH, max(imageRect.bottom, frameRect.top + minH))
    }

    private companion object {
        /**
         * Shared by every CropImageView.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
