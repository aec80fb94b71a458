/*
 * Serializable category button whose DIFF callback lets list adapters compare entries:
 * whole-object equality decides identity, while only the name decides whether contents changed.
 */
package notesapp

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

@Serializable
data class TopButton(
    var name: String,
    var nameOf: Int,
    var lock: Boolean = false
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<TopButton>() {
            // Only name is compared, so a change to nameOf or lock alone counts as unchanged
            // content.
            override fun areContentsTheSame(
                oldItem: TopButton,
                newItem: TopButton
            ): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areItemsTheSame(
                oldItem: TopButton,
                newItem: TopButton
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
