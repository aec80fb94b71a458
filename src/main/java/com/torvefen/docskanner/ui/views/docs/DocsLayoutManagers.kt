/*
 * RecyclerView layout managers for document lists: a grid with two columns by default, and a
 * vertical list in normal order.
 */
package com.torvefen.docskanner.ui.views.docs

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

class DocsGridLayoutManager(context: Context, spanCount: Int = SPAN_COUNT) : GridLayoutManager(context, spanCount) {
    private companion object {
        const val SPAN_COUNT = 2
    }
}

class DocsLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
