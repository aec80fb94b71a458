package adapters

import android.content.Context
import filterpicker.FilterItem

/**
 * The filter strip as the page editor names it.
 */
open class FilterAdapter(
    context: Context?,
    items: List<FilterItem>,
    listener: FilterSelectionListener?
) : filterpicker.FilterAdapter(context, items, listener) {

    interface FilterSelectionListener : filterpicker.FilterAdapter.FilterSelectionListener
}
