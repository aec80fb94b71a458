/*
 * Strips every item decoration by removing index 0 until none remain.
 */
package app.recyclerview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
