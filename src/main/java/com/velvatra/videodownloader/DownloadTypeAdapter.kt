/*
 * Shows download sources as icon-and-label cells and, on tap, passes the tapped source's URL to
 * the caller's callback when the network is up, or shows the connection bottom sheet otherwise.
 */
package com.velvatra.videodownloader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.PrefsStore
import com.example.resources.ThemeUtils
import java.util.Locale

class DownloadTypeAdapter(
    private val items: List<DownloadType>,
    val requireActivity: FragmentActivity,
    val callback: (String) -> Unit,
) : RecyclerView.Adapter<DownloadTypeAdapter.DownloadTypeViewHolder>() {

    class DownloadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_type_source, parent, false)
        return DownloadTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadTypeViewHolder, position: Int) {
        val item = items[position]
        val capName = item.name
        // Only the first character is upper-cased, using the root locale: "fbwatch" shows as
        // "Fbwatch", while "9gag" is unchanged because '9' is not lowercase.
        holder.tvName.text = capName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        holder.imgIcon.setImageResource(item.iconResId)
        PrefsStore.getBoolean(requireActivity, "NIGHT_MODE", false)
        holder.itemView.setOnClickListener {
            // runCatching swallows any exception from the network check, the callback or the
            // bottom sheet, so a tap never crashes the list.
            runCatching {
                if (ThemeUtils.isNetworkAvailable(holder.itemView.context)) {
                    // The position is read at click time rather than captured at bind time; if the
                    // holder is detached it is -1, the lookup throws, and runCatching drops the
                    // tap.
                    callback(items[holder.bindingAdapterPosition].url)
                } else {
                    BottomSheetUtility.showConnectionBottomSheet(requireActivity)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
