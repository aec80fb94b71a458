/*
 * Builds each card in code instead of inflating a layout. A card is a vertical LinearLayout 160dp
 * wide holding an icon, title, size text and a horizontal bar capped at 100. onBindViewHolder
 * copies one StorageItem into the holder and sets a click listener that passes that item back.
 * dp() turns density-independent sizes into whole pixels for the current display.
 */
package storage

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.model.StorageItem

/** The row of storage cards on the home screen: icon, name, used/total and a usage bar for each volume. */
class StorageAdapter(
    private val items: List<StorageItem>,
    private val clickListener: (item: StorageItem) -> Unit,
    private val context: Context
) : RecyclerView.Adapter<StorageAdapter.StorageViewHolder>() {

    class StorageViewHolder(
        root: View,
        val icon: ImageView,
        val title: TextView,
        val size: TextView,
        val usage: ProgressBar
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
        /**
         * One 12dp value used for all four sides.
         */
        val padding = dp(12)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // RecyclerView.LayoutParams because the card is a direct child of the RecyclerView;
            // width is fixed, height follows content.
            layoutParams = RecyclerView.LayoutParams(dp(160), ViewGroup.LayoutParams.WRAP_CONTENT)
            isClickable = true
        }
        val icon = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(dp(32), dp(32)) }
        val title = TextView(context)
        val size = TextView(context)
        /**
         * The style attribute gives a horizontal bar rather than the default spinner.
         */
        val usage = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        root.addView(icon)
        root.addView(title)
        root.addView(size)
        root.addView(usage)
        return StorageViewHolder(root, icon, title, size, usage)
    }

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.storageIcon)
        holder.title.text = item.storageTextView
        holder.size.text = item.storageSize
        // toInt drops any fraction, then the value is clamped to the bar's range: 73.9 shows as
        // 73, 120 as 100, −5 as 0.
        holder.usage.progress = item.arcPercent.toInt().coerceIn(0, 100)
        // Set on every bind so a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * toInt truncates: 12dp at density 2.75 is 33.0 → 33 px; 160dp gives 440 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
}
