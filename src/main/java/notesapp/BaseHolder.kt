/*
 * RecyclerView holder base exposing the item view's context to subclasses.
 */
package notesapp

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context
}
