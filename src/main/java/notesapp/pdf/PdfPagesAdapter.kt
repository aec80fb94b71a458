/*
 * Supplies PDF page rows to a RecyclerView, requesting each row's bitmap from the renderer by
 * position and showing it only if the holder still has that position. pageCount and a height
 * estimate are kept in public fields shared by all holders.
 */
package notesapp.pdf

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.rajat.pdfviewer.PdfRendererCore
import pdfbindings.ItemPdfPageBinding

class PdfPagesAdapter(
    private val renderer: PdfRendererCore,
    var width: Int,
) : RecyclerView.Adapter<PdfPagesAdapter.PageViewHolder>() {

    /**
     * Estimated total document height, set on first bind as one measured row height times
     * pageCount; 0 means unmeasured.
     */
    var pageHeight = 0L
    var pageCount = 0

    override fun getItemCount(): Int {
        try {
            // If e throws, the last stored pageCount is returned instead, starting at 0.
            pageCount = renderer.e()
        } catch (e: Exception) {
        }

        return pageCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val itemPdfPageBinding = ItemPdfPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PageViewHolder(itemPdfPageBinding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind()
    }

    inner class PageViewHolder(
        val binding: ItemPdfPageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val layout = binding.root
            if (pageHeight <= 0) {
                layout.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Example: a 1200 px row and 10 pages give 12000; if pageCount is still 0 the
                // result is 0 and the next bind measures again.
                pageHeight = (layout.measuredHeight * pageCount).toLong()
            }
            val pageNumber = adapterPosition
            // Clears the bitmap on a recycled holder so the row does not keep showing its previous
            // page while loading.
            binding.pageView.setImageBitmap(null)
            binding.pageLoadingIndicator.visibility = View.VISIBLE
            binding.pageLoadingIndicator.show()
            renderer.k(pageNumber) { page, pageNum ->
                showRenderedPage(
                    layout = layout,
                    bitmap = page,
                    pageNo = pageNum,
                )
            }
        }

        private fun showRenderedPage(layout: RelativeLayout, bitmap: Bitmap?, pageNo: Int) {
            // Drops a late result when the holder was rebound to another position before the
            // callback arrived.
            if (pageNo != adapterPosition) return
            if (bitmap == null) return // Fail silently
            binding.pageLoadingIndicator.visibility = View.GONE
            try {
                binding.pageView.setImageBitmap(bitmap)
            } catch (e: Throwable) {
            }
            binding.pageView.animation =
                AlphaAnimation(0f, 1f).apply { interpolator = LinearInterpolator();duration = 300 }
        }

    }
}
