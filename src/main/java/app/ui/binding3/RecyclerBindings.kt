/*
 * Attaches an optional ItemTouchHelper to a RecyclerView; a null helper leaves the view untouched.
 */
package app.ui.binding3

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object RecyclerBindings {
    @JvmStatic
    fun attachToRecyclerView(view: RecyclerView, helper: ItemTouchHelper?) {
        helper?.attachToRecyclerView(view)
    }
}
