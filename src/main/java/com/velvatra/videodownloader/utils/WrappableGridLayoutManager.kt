package com.velvatra.videodownloader.utils

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that can sit in a wrap_content or nested scrolling parent: a layout pass that races
 * with an adapter change is dropped instead of crashing, and predictive animations are off.
 */
class WrappableGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrappableGrid", "layout skipped: ${e.message}")
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
