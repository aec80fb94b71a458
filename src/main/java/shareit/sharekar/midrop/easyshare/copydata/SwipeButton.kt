/*
 * A swipe-to-confirm control built in code: a full-size centered label with a handle image added
 * over it. A drag moves the handle through translationX and fades the label in step. On release
 * the control either calls activate() or snaps the handle back; performClick activates it
 * directly. While active, all touches are declined until resetHandle() restores position, alpha
 * and background without notifying. SwipeButtonLeft reverses the direction by overriding
 * fromRight, which flips the drag sign and pins the handle to the end edge on attach.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A bar whose handle is dragged across to confirm an action. Releasing the handle past
 * [COMPLETE_FRACTION] of the track turns the button active and tells the listener; anything less
 * slides it back.
 */
open class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Read only at touch time, in activate() and on attach, never during init, so a subclass
     * override is already in effect when it is used.
     */
    protected open val fromRight: Boolean = false

    private val centerText = TextView(context).apply { gravity = Gravity.CENTER }
    private val handle = ImageView(context)
    /**
     * Handle background while inactive; disabledDrawable replaces it on activation only when that
     * one is set.
     */
    private var enabledBackground: Drawable? = null
    private var disabledDrawable: Drawable? = null
    private var listener: ((Boolean) -> Unit)? = null
    /**
     * Touch x at ACTION_DOWN; drag distance is measured from here.
     */
    private var downX = 0f
    /**
     * Handle offset at ACTION_DOWN, restored when a swipe falls short or is cancelled.
     */
    private var startX = 0f

    /**
     * Set only by activate() and cleared only by resetHandle().
     */
    var isActive = false
        private set

    init {
        addView(centerText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(handle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // Needed for touches to be handled; setting it false later makes onTouchEvent decline and
        // performClick do nothing.
        isClickable = true
    }

    fun setButtonText(text: String?) {
        centerText.text = text
    }

    fun setInnerTextColor(colorRes: Int) {
        centerText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setSlidingButtonBackground(drawable: Drawable?) {
        enabledBackground = drawable
        // While active the disabled drawable stays on the handle; the new one shows after
        // resetHandle().
        if (!isActive) handle.background = drawable
    }

    fun setDisabledDrawable(drawable: Drawable?) {
        disabledDrawable = drawable
        // Takes effect at once only if already active; otherwise it is used on the next
        // activation.
        if (isActive) handle.background = drawable
    }

    fun setOnStateChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /** Puts the handle back at its start, inactive, without telling the listener. */
    fun resetHandle() {
        isActive = false
        handle.background = enabledBackground
        handle.translationX = 0f
        centerText.alpha = 1f
    }

    /**
     * Distance the handle can travel, at least 1 so the divisions below never hit zero before
     * layout. Example: width 500, handle 100 gives 400, and completion needs 340.
     */
    private fun track(): Float = (width - handle.width).coerceAtLeast(1).toFloat()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the whole gesture, so an active button ignores drags until
        // reset.
        if (!isClickable || isActive) return false
        val sign = if (fromRight) -1f else 1f
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startX = handle.translationX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Position comes from drag distance alone, clamped to the track. Example with
                // fromRight: x from 450 to 300 gives (300−450)×−1 = 150, so translationX becomes
                // −150.
                val moved = ((event.x - downX) * sign).coerceIn(0f, track())
                handle.translationX = moved * sign
                // Label fades linearly: at 200 of 400 alpha is 0.5, at full travel 0.
                centerText.alpha = 1f - moved / track()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = handle.translationX * sign
                // Only a real lift can complete; ACTION_CANCEL always snaps back, however far the
                // handle went.
                if (event.action == MotionEvent.ACTION_UP && moved >= track() * COMPLETE_FRACTION) {
                    activate()
                } else {
                    handle.translationX = startX
                    centerText.alpha = 1f
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        // Lets a click, such as one from accessibility, confirm without dragging.
        if (isClickable && !isActive) activate()
        return true
    }

    /**
     * Moves the handle to the far end, hides the label and reports true; the listener is never
     * called with false here.
     */
    private fun activate() {
        isActive = true
        handle.translationX = track() * if (fromRight) -1f else 1f
        centerText.alpha = 0f
        disabledDrawable?.let { handle.background = it }
        listener?.invoke(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast holds because init added the handle with RelativeLayout params.
        if (fromRight) {
            (handle.layoutParams as LayoutParams).addRule(ALIGN_PARENT_END)
            handle.requestLayout()
        }
    }

    companion object {
        const val COMPLETE_FRACTION = 0.85f
    }
}

/**
 * Same control whose handle starts at the end edge and is dragged toward the start.
 */
class SwipeButtonLeft @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeButton(context, attrs, defStyleAttr) {
    override val fromRight: Boolean = true
}
