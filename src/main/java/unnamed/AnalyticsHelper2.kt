/*
 * Adapter that shows each open browser tab as a card with title, snapshot and favicon, and
 * highlights the selected one. It shares the caller's tab list and removes closed tabs from it
 * directly, keeping selectedPosition aligned. It then hands that same list to the listener.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.BrowserTabEntity
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.databinding.AllWindowsPopupItemBinding
import com.velvatra.videodownloader.listeners.WindowAdapterListener
import java.io.File

/**
 * The open browser tabs as cards (page snapshot, favicon, title). Tapping a card switches to that
 * tab; its close button removes it and reports the new list.
 */
class AnalyticsHelper2(
    private val activity: FragmentActivity,
    private val windows: ArrayList<BrowserTabEntity>,
    private val listener: WindowAdapterListener?,
    private var selectedPosition: Int
) : RecyclerView.Adapter<AnalyticsHelper2.WindowHolder>() {

    class WindowHolder(val binding: AllWindowsPopupItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WindowHolder(AllWindowsPopupItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun getItemCount() = windows.size

    override fun onBindViewHolder(holder: WindowHolder, position: Int) {
        val tab = windows[position]
        val binding = holder.binding
        // A blank or missing title falls back to the tab's URL, or to empty text.
        binding.windowTitle.text = tab.title?.takeIf { it.isNotBlank() } ?: tab.url.orEmpty()
        // Snapshot and favicon are decoded from their files during binding. A missing path or file
        // clears the snapshot and shows the folder icon instead.
        val snapshot = tab.bitmapPath?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { BitmapFactory.decodeFile(it) }
        if (snapshot != null) binding.screenShot.setImageBitmap(snapshot) else binding.screenShot.setImageDrawable(null)
        val icon = tab.favicon?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { BitmapFactory.decodeFile(it) }
        if (icon != null) binding.favicon.setImageBitmap(icon) else binding.favicon.setImageResource(R.drawable.ic_file_folder)
        binding.linearLayout.isSelected = position == selectedPosition
        binding.root.alpha = if (position == selectedPosition) 1f else 0.85f
        binding.root.setOnClickListener {
            // Reads the holder's current position at click time, because earlier removals shift
            // rows after this one was bound. A position outside the list is ignored.
            val index = holder.bindingAdapterPosition
            if (index !in windows.indices) return@setOnClickListener
            selectedPosition = index
            listener?.switchWindow(index, windows[index])
        }
        binding.cancel.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index !in windows.indices) return@setOnClickListener
            val removed = windows.removeAt(index)
            // Keeps the selection on the same tab or its predecessor. With tab 3 selected, closing
            // tab 1 makes the selection 2. Closing the selected tab 3 selects 2, and closing the
            // selected tab 0 keeps 0.
            if (selectedPosition > index) selectedPosition--
            else if (selectedPosition == index) selectedPosition = (index - 1).coerceAtLeast(0)
            notifyItemRemoved(index)
            // Rebinds all remaining rows so the highlight and alpha follow the new
            // selectedPosition.
            notifyItemRangeChanged(0, windows.size)
            listener?.onWindowClosed(windows, index, removed)
        }
    }
}
