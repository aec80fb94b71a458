/*
 * Shows a bitmap fitted to the view and optionally rotated under a draggable crop frame, and cuts
 * out the framed part on a background thread. loadBitmap and crop return requests whose execute
 * does the work. resetLayout builds displayMatrix from the bitmap, rotation and view size. It
 * derives imageBounds, the image's on-screen rectangle, which every frame drag is clamped to.
 * cropBitmap maps frameRect back into pixels of the rotated bitmap.
 */
package com.torvefen.docskanner.cropsource

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import ui.crop.callbacks.BitmapCallback
import ui.crop.callbacks.CropListener
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Negative values turn the other way; rotateImage folds any sum into 0, 90, 180 or 270.
     */
    enum class RotateDegrees(val value: Int) {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270),
        ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270)
    }

    /**
     * Runs on the calling thread; anything thrown while setting the bitmap goes to onError instead
     * of propagating.
     */
    inner class LoadRequest internal constructor(private val bitmap: Bitmap) {
        fun execute(listener: CropListener?) {
            try {
                setSourceBitmap(bitmap)
                listener?.onSuccess()
            } catch (e: Throwable) {
                listener?.onError(e)
            }
        }
    }

    /**
     * Frame, rotation and bounds are copied on the calling thread before queueing, so later drags
     * or turns don't change the cut. The result or error is delivered on the main thread, and with
     * no image the error comes at once.
     */
    inner class CropRequest internal constructor(private val sourceUri: Uri?) {
        fun execute(callback: BitmapCallback?) {
            val bitmap = sourceBitmap
            if (bitmap == null) {
                callback?.onError(IllegalStateException("No image loaded"))
                return
            }
            val frame = RectF(frameRect)
            val degrees = rotationDegrees
            val bounds = RectF(imageBounds)
            executor.execute {
                val result = runCatching { cropBitmap(bitmap, degrees, frame, bounds) }
                mainHandler.post {
                    result.fold({ callback?.onSuccess(it) }, { callback?.onError(it) })
                }
            }
        }
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var sourceBitmap: Bitmap? = null
    private var rotationDegrees = 0

    /**
     * frameRect and imageBounds are in view coordinates; frame drags are clamped to imageBounds.
     */
    private val frameRect = RectF()
    private val displayMatrix = Matrix()
    private val imageBounds = RectF()
    private var activeHandle = Handle.NONE
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Sizes are dp times density: at density 3 the touch slop is 72 px and the minimum frame side
     * is 144 px.
     */
    private val density = resources.displayMetrics.density
    private val handleRadius = 12f * density
    private val touchSlop = 24f * density
    private val minFrameSize = 48f * density

    private val overlayPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private enum class Handle { NONE, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, CENTER }

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * Nothing happens until execute is called on the returned request.
     */
    fun loadBitmap(bitmap: Bitmap): LoadRequest = LoadRequest(bitmap)

    fun crop(sourceUri: Uri?): CropRequest = CropRequest(sourceUri)

    fun rotateImage(degrees: RotateDegrees) {
        if (sourceBitmap == null) return
        // The double modulo keeps the angle non-negative: 0 with ROTATE_M90D gives (-90 + 360) %
        // 360 = 270, and 270 with ROTATE_180D gives 90. The frame then resets to the whole image.
        rotationDegrees = ((rotationDegrees + degrees.value) % 360 + 360) % 360
        resetLayout(resetFrame = true)
    }

    fun getActualCropRect(): RectF = RectF(frameRect)

    private fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        rotationDegrees = 0
        super.setImageBitmap(bitmap)
        resetLayout(resetFrame = true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetLayout(resetFrame = true)
    }

    /**
     * Quarter turns swap the sides: a 4000x3000 bitmap at 90 degrees is fitted as 3000x4000.
     */
    private fun rotatedSize(bitmap: Bitmap): Pair<Float, Float> =
        if (rotationDegrees % 180 == 0) bitmap.width.toFloat() to bitmap.height.toFloat()
        else bitmap.height.toFloat() to bitmap.width.toFloat()

    private fun resetLayout(resetFrame: Boolean) {
        val bitmap = sourceBitmap ?: return
        if (width == 0 || height == 0) return
        val (rw, rh) = rotatedSize(bitmap)
        val availableW = (width - paddingLeft - paddingRight).toFloat()
        val availableH = (height - paddingTop - paddingBottom).toFloat()
        // Fits the rotated image inside the padded area: 1000x800 for a 4000x3000 image gives
        // min(0.25, 0.267) = 0.25, shown as 1000x750.
        val scale = min(availableW / rw, availableH / rh)
        displayMatrix.reset()
        // Order matters: centre the bitmap on the origin, rotate about it, scale, then move that
        // centre to the middle of the padded area.
        displayMatrix.postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        displayMatrix.postRotate(rotationDegrees.toFloat())
        displayMatrix.postScale(scale, scale)
        displayMatrix.postTranslate(paddingLeft + availableW / 2f, paddingTop + availableH / 2f)
        imageMatrix = displayMatrix
        // Mapping the bitmap rectangle through the matrix gives the image's on-screen rectangle,
        // which is exact because turns are multiples of 90 degrees.
        imageBounds.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        displayMatrix.mapRect(imageBounds)
        if (resetFrame || frameRect.isEmpty) frameRect.set(imageBounds)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (sourceBitmap == null || frameRect.isEmpty) return
        // The rectangles are wound in opposite directions, so under the default non-zero fill rule
        // the frame becomes a hole and only image area outside the frame is dimmed.
        val path = Path().apply {
            addRect(imageBounds, Path.Direction.CW)
            addRect(frameRect, Path.Direction.CCW)
        }
        canvas.drawPath(path, overlayPaint)
        canvas.drawRect(frameRect, framePaint)
        for ((x, y) in corners()) canvas.drawCircle(x, y, handleRadius, handlePaint)
    }

    private fun corners() = listOf(
        frameRect.left to frameRect.top, frameRect.right to frameRect.top,
        frameRect.left to frameRect.bottom, frameRect.right to frameRect.bottom
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sourceBitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A down claims the gesture only on a corner or inside the frame; returning false
                // otherwise leaves the rest of the gesture to other views.
                activeHandle = findHandle(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // Stops parents, such as a scrolling container, from taking over the drag.
                if (activeHandle != Handle.NONE) parent?.requestDisallowInterceptTouchEvent(true)
                return activeHandle != Handle.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeHandle == Handle.NONE) return false
                moveHandle(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activeHandle = Handle.NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
                return true
            }
        }
        return false
    }

    /**
     * Corners are tested in a fixed order before the interior, so where corner zones overlap on a
     * small frame the earlier corner wins. Each zone is a square of half-side touchSlop.
     */
    private fun findHandle(x: Float, y: Float): Handle {
        fun near(px: Float, py: Float) = abs(x - px) <= touchSlop && abs(y - py) <= touchSlop
        return when {
            near(frameRect.left, frameRect.top) -> Handle.LEFT_TOP
            near(frameRect.right, frameRect.top) -> Handle.RIGHT_TOP
            near(frameRect.left, frameRect.bottom) -> Handle.LEFT_BOTTOM
            near(frameRect.right, frameRect.bottom) -> Handle.RIGHT_BOTTOM
            frameRect.contains(x, y) -> Handle.CENTER
            else -> Handle.NONE
        }
    }

    private fun moveHandle(dx: Float, dy: Float) {
        when (activeHandle) {
            Handle.CENTER -> {
                // Clamped so the frame stays inside the image: a frame 10 px from the image's left
                // edge, dragged 30 px left, moves only 10 px.
                val ox = dx.coerceIn(imageBounds.left - frameRect.left, imageBounds.right - frameRect.right)
                val oy = dy.coerceIn(imageBounds.top - frameRect.top, imageBounds.bottom - frameRect.bottom)
                frameRect.offset(ox, oy)
            }
            Handle.LEFT_TOP -> {
                // Each dragged corner stays within the image and at least minFrameSize from the
                // opposite edges.
                frameRect.left = (frameRect.left + dx).coerceIn(imageBounds.left, frameRect.right - minFrameSize)
                frameRect.top = (frameRect.top + dy).coerceIn(imageBounds.top, frameRect.bottom - minFrameSize)
            }
            Handle.RIGHT_TOP -> {
                frameRect.right = (frameRect.right + dx).coerceIn(frameRect.left + minFrameSize, imageBounds.right)
                frameRect.top = (frameRect.top + dy).coerceIn(imageBounds.top, frameRect.bottom - minFrameSize)
            }
            Handle.LEFT_BOTTOM -> {
                frameRect.left = (frameRect.left + dx).coerceIn(imageBounds.left, frameRect.right - minFrameSize)
                frameRect.bottom = (frameRect.bottom + dy).coerceIn(frameRect.top + minFrameSize, imageBounds.bottom)
            }
            Handle.RIGHT_BOTTOM -> {
                frameRect.right = (frameRect.right + dx).coerceIn(frameRect.left + minFrameSize, imageBounds.right)
                frameRect.bottom = (frameRect.bottom + dy).coerceIn(frameRect.top + minFrameSize, imageBounds.bottom)
            }
            Handle.NONE -> Unit
        }
    }

    private fun cropBitmap(bitmap: Bitmap, degrees: Int, frame: RectF, imageBounds: RectF): Bitmap {
        // Turning the pixels themselves makes the bitmap match the rotated image on screen, so
        // imageBounds maps straight onto it.
        val rotated = if (degrees == 0) bitmap else Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true
        )
        // An empty frame or empty bounds returns the whole rotated image.
        if (frame.isEmpty || imageBounds.isEmpty) return rotated
        // Bitmap pixels per view unit: a 3000-pixel-wide image shown 750 wide gives scaleX 4, so a
        // frame 100 units in from the image's left edge starts at pixel 400.
        val scaleX = rotated.width / imageBounds.width()
        val scaleY = rotated.height / imageBounds.height()
        // left and top are clamped inside the bitmap, and right and bottom are held at least one
        // pixel past them and no further than the edge, so the cut is at least one pixel wide and
        // high.
        val left = ((frame.left - imageBounds.left) * scaleX).roundToInt().coerceIn(0, rotated.width - 1)
        val top = ((frame.top - imageBounds.top) * scaleY).roundToInt().coerceIn(0, rotated.height - 1)
        val right = max(left + 1, min(rotated.width, ((frame.right - imageBounds.left) * scaleX).roundToInt()))
        val bottom = max(top + 1, min(rotated.height, ((frame.bottom - imageBounds.top) * scaleY).roundToInt()))
        return Bitmap.createBitmap(rotated, left, top, right - left, bottom - top)
    }
}
