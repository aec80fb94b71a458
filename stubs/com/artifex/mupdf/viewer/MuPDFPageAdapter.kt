// Stand-in for the class of this name in MuPDF's Android viewer library, which Maven Central does not serve: pages are
// rendered with Android's own PdfRenderer.
package com.artifex.mupdf.viewer

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Supplies one [PageView] per page of [core], rendered as wide as the reader. */
class MuPDFPageAdapter(private val context: Context, private val core: MuPDFCore) :
    RecyclerView.Adapter<MuPDFPageAdapter.PageHolder>() {

    class PageHolder(val pageView: PageView) : RecyclerView.ViewHolder(pageView)

    override fun getItemCount(): Int = core.countPages()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = PageView(context, core)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val parent = holder.itemView.parent as? ViewGroup
        val width = parent?.width?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        holder.pageView.setPage(position, width)
    }

    override fun onViewRecycled(holder: PageHolder) {
        holder.pageView.reset()
    }
}
