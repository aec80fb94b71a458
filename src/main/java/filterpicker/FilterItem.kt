package filterpicker

import android.graphics.Bitmap
import app.filters.FilterChain
import gpufilters.GpuFilter

/**
 * A filter the user can pick for a page: a chain of bitmap steps, or a GPU filter.
 */
class FilterItem(
    val name: String,
    val chain: FilterChain? = null,
    val gpuFilter: GpuFilter? = null,
    val thumbnail: Bitmap? = null
)
