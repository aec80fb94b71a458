/*
 * A LinearLayoutManager that never lets a layout pass throw and always turns off predictive item
 * animations.
 */
package com.zenrera.textrecognizer

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrapLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Any Exception from the base layout is caught, not only RecyclerView's consistency
            // errors.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Layout errors are swallowed instead of crashing
        }
    }

    /**
     * Returning false skips the pre-layout pass, so RecyclerView runs simple appear and disappear
     * animations instead.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
