package app.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.common_player.R
import com.velvodor.fenster.VideoFilter
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.showView

/**
 * Shows one filter per row, with a highlight on the row whose filter equals selectedFilter and a
 * price label for non-free items.
 */
class FilterAdapter(
    private val items: List<FilterDataClass>,
    private var selectedFilter: VideoFilter,
    private var isTrial: Boolean,
    private val onClick: (FilterDataClass, Int) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * -1 means no row has been bound with the selected filter yet. Binding updates it.
     */
    private var selectedPosition = -1

    fun select(filter: VideoFilter,position: Int) {
        // Any throwable from the notify calls is swallowed, so select never throws.
        try {
            selectedFilter = filter

            val oldPos = selectedPosition
            if (oldPos != -1) {
                notifyItemChanged(oldPos)
            } else {
                // With no recorded position, row 0 is redrawn instead so an earlier highlight
                // there is cleared.
                notifyItemChanged(0)
            }

            selectedPosition = position
            notifyItemChanged(selectedPosition)

        } catch (ex: Throwable) {}
    }

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.S)
        val badge: ImageView = view.findViewById(R.id.H)
        val titleView: TextView = view.findViewById(R.id.Y0)
        val priceView: TextView = view.findViewById(R.id.u1)
        val selectionView: View = view.findViewById(R.id.z)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.i, parent, false)
        return FilterViewHolder(view)
    }

    /**
     * This does not notify, so price labels change only when rows are rebound.
     */
    fun setTrial(trial: Boolean) {
        isTrial = trial
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]

        // Both branches are needed because recycled holders keep the last visibility.
        if(position == 0) {
            holder.badge.visibility = View.VISIBLE
        }
        else holder.badge.visibility = View.GONE

        holder.thumbnail.setImageResource(item.img)
        holder.titleView.text = item.title

        // Selection border visibility
        holder.selectionView.visibility = if (item.filter == selectedFilter) {
            // This records the row during binding, so a later select knows which old row to
            // redraw.
            selectedPosition = holder.absoluteAdapterPosition
            View.VISIBLE
        } else View.GONE

        // Pricing logic
        if (item.isFree) {
            holder.priceView.hideView()
        } else {
           holder.priceView.showView()
            if (isTrial) {
                holder.priceView.text = "Free Trial"
                holder.priceView.background = holder.itemView.context.getDrawable(R.drawable.f)
            } else {
                holder.priceView.text = "Pro"
                holder.priceView.background = holder.itemView.context.getDrawable(R.drawable.b)
            }
        }
        // Set Height
        val layoutParams = holder.itemView.layoutParams
        // Height is in pixels and is reset on every bind because recycled views keep the previous
        // height.
        layoutParams.height = item.itemHeight
        holder.itemView.layoutParams = layoutParams

        // Click
        holder.itemView.setOnClickListener {
            // The position is read at click time, not captured from bind, so it stays current
            // after items move.
            onClick(items[holder.absoluteAdapterPosition], holder.absoluteAdapterPosition)

        }
    }
}
