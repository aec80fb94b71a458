/*
 * Builds the sheet in code, with no layout file: a RecyclerView with a vertical
 * LinearLayoutManager inside a BottomSheetDialog. The open dialog and its adapter live in two
 * fields that show sets; dismiss, or the dialog's own dismiss listener, clears them. Callers reach
 * the current adapter through getAdapter, for example to bold the playing row with
 * setSelectedPosition. The held dialog keeps a reference to its activity until it is dismissed.
 */
package app.player.ui

import android.app.Activity
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.ItemClickListener
import com.example.resources.VideoDataHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

/**
 * The playlist sheet of the player screen: one row per video of [VideoDataHolder], the playing
 * one in bold. Only one sheet is open at a time.
 */
object BottomSheetHelper {
    /**
     * Both fields are non-null only while a sheet from show is live, and they are always set and
     * cleared together.
     */
    private var dialog: BottomSheetDialog? = null
    private var adapter: PlaylistAdapter? = null

    @JvmStatic
    fun show(activity: Activity, listener: ItemClickListener) {
        // Any earlier sheet is closed first, so a second show replaces the first instead of
        // stacking on top of it.
        dismiss()
        // No sheet is built for an activity that is finishing or destroyed, and the fields stay
        // cleared by the dismiss above.
        if (activity.isFinishing || activity.isDestroyed) return
        // Null entries are dropped and a null list gives an empty sheet, so row positions count
        // only the non-null paths.
        val videos = VideoDataHolder.getVideoList()?.filterNotNull() ?: emptyList()
        val listAdapter = PlaylistAdapter(videos, listener)
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = listAdapter
        }
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(recyclerView)
        sheet.setOnDismissListener {
            // This identity check stops a late dismiss of an older sheet from clearing the newer
            // one. Example: show opens sheet A, then a second show opens B; A's listener fires,
            // but dialog is B, so B's fields survive.
            if (dialog === sheet) {
                dialog = null
                adapter = null
            }
        }
        adapter = listAdapter
        dialog = sheet
        sheet.show()
    }

    @JvmStatic
    fun getAdapter(): PlaylistAdapter? = adapter

    @JvmStatic
    fun dismiss() {
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (ignored: Exception) {
        }
        dialog = null
        adapter = null
    }

    class PlaylistAdapter(
        private val videos: List<String>,
        private val listener: ItemClickListener
    ) : RecyclerView.Adapter<PlaylistAdapter.Holder>() {
        /**
         * The value -1 means no row is bold.
         */
        private var selectedPosition = -1

        /**
         * Only the old and new rows are redrawn, and positions outside the list are stored but
         * trigger no redraw. Example: in a 10-item list, moving from 2 to 5 rebinds rows 2 and 5,
         * and a later call with -1 rebinds only row 5.
         */
        fun setSelectedPosition(position: Int) {
            val previous = selectedPosition
            selectedPosition = position
            if (previous in videos.indices) notifyItemChanged(previous)
            if (position in videos.indices) notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // This is 16dp in pixels, so a density of 2.0 gives 32px of padding on each side.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
                maxLines = 1
            }
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val path = videos[position]
            holder.title.text = File(path).name
            // Both styles are set because holders are reused; without NORMAL, a recycled row could
            // stay bold.
            holder.title.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
            holder.title.setOnClickListener {
                // The position is read at click time, so a row that has moved still reports the
                // right path. A value of NO_POSITION (-1) fails the range check and the click is
                // dropped.
                val index = holder.bindingAdapterPosition
                if (index in videos.indices) listener.onItemClick(videos[index], index)
            }
        }

        override fun getItemCount(): Int = videos.size

        class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
    }
}
