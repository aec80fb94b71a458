/*
 * A GridLayoutManager that keeps exceptions thrown during layout from leaving onLayoutChildren and
 * turns predictive item animations off.
 */
package com.zenrera.textrecognizer

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrappableGridLayoutManager : GridLayoutManager {
    constructor(context: Context, spanCount: Int) : super(context, spanCount)
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Layout errors, such as a stale adapter position after a quick list change, are swallowed
     * instead of crashing.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass, so each layout runs on the
     * current adapter state only.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
