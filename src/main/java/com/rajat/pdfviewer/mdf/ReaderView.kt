package com.rajat.pdfviewer.mdf

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.artifex.mupdf.viewer.PageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the pages of a document one under another. [onPageChanged] is told whenever a different
 * page becomes the first visible one.
 */
open class ReaderView(context: Context) : RecyclerView(context) {

    private val pageLayout = LinearLayoutManager(context, VERTICAL, false)
    private var current = -1

    /** The page views now on screen. */
    val pageViews: MutableSet<PageView> = LinkedHashSet()

    val displayedViewIndex: Int
        get() = current.coerceAtLeast(0)

    init {
        layoutManager = pageLayout
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = pageLayout.findFirstVisibleItemPosition()
                if (first != NO_POSITION && first != current) {
                    current = first
                    onPageChanged(first)
                }
            }
        })
    }

    open fun onPageChanged(i: Int) {
    }

    fun setDisplayedViewIndex(i: Int) {
        val count = adapter?.itemCount ?: 0
        if (i !in 0 until count) return
        pageLayout.scrollToPositionWithOffset(i, 0)
        if (current != i) {
            current = i
            onPageChanged(i)
        }
    }

    /** Renders every page again, e.g. after the view changed size. */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    fun forEachPage(action: (View) -> Unit) {
        pageViews.toList().forEach(action)
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (child is PageView) pageViews.add(child)
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        pageViews.remove(child)
    }
}
