/*
 * Builds the fixed list of filter items, each holding either a bitmap chain or a GPU filter, and
 * can render a thumbnail for each from one source bitmap.
 */
package filterpicker

import android.content.Context
import android.graphics.Bitmap
import app.filters.CalculatorBinding
import app.filters.FilterChain
import app.filters.PhotoFilters
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

/**
 * The document filters: the page as it is, grey, black and white, brighter, higher contrast,
 * "magic" (contrast and brightness together) and sharper.
 */
object FilterItemProvider {

    const val ORIGINAL = "Original"

    fun loadFilters(context: Context?, thumbnailSource: Bitmap?): List<FilterItem> {
        val items = listOf(
            FilterItem(ORIGINAL, FilterChain(ORIGINAL)),
            FilterItem("Grey", chain("Grey") { PhotoFilters.applySaturation(it, 0f) }),
            FilterItem("B&W", gpuFilter = GPUImageLuminanceThresholdFilter(0.5f)),
            FilterItem("Bright", chain("Bright") { PhotoFilters.applyBrightness(40, it) }),
            FilterItem("Contrast", chain("Contrast") { PhotoFilters.applyContrast(1.5f, it) }),
            FilterItem("Magic", chain("Magic") { PhotoFilters.applyBrightness(20, PhotoFilters.applyContrast(1.3f, it)) }),
            FilterItem("Sharpen", gpuFilter = GPUImageSharpenFilter(1.0f))
        )
        // Without a source bitmap the items keep no thumbnail.
        val source = thumbnailSource ?: return items
        // Each chain runs on a fresh mutable ARGB_8888 copy, so no chain works on the source
        // itself. GPU items have no chain and reuse the unfiltered source as their thumbnail.
        return items.map { item ->
            val thumb = item.chain?.apply(source.copy(Bitmap.Config.ARGB_8888, true))
            FilterItem(item.name, item.chain, item.gpuFilter, thumb ?: source)
        }
    }

    /**
     * Wraps one step in a chain under the filter's name.
     */
    private fun chain(name: String, step: CalculatorBinding): FilterChain =
        FilterChain(name).apply { addFilter(step) }
}
