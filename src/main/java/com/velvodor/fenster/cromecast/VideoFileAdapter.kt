/*
 * Shows a fixed list of VideoFileInfo items as cards with Glide thumbnails and highlights at most
 * one selected row. Clicking a row first notifies the registered listener, then records that
 * position and rebinds every row. Each row gets the highlight only if the position it was bound
 * with equals selectedPosition.
 */
package com.velvodor.fenster.cromecast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.R
import ui.binding.CardItemBinding

class VideoFileAdapter(private val context: Context, private val items: List<VideoFileInfo>) : RecyclerView.Adapter<VideoFileAdapter.VideoViewHolder>() {

    private var eventListener: OnFileClickListener? = null
    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition = -1

    interface OnFileClickListener {
        fun onFileClick(file: VideoFileInfo, position: Int)
    }

    inner class VideoViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * p is the adapter position at bind time, and the click handler captures this value.
         */
        fun bind(p: Int, item: VideoFileInfo) {
            binding.labelText.text = item.file_name
            binding.titleText.text = item.file_duration_inDetail
            binding.creationtime.text = item.createdDateFormat
            binding.secondaryText.text = item.stringSizeLengthFile

            // The thumbnail loads from file_path, and the placeholder shows until the image is
            // ready.
            Glide.with(itemView.context)
                .load(item.file_path)
                .placeholder(R.drawable.video_placeholder)
                .into(binding.iconImage)

            itemView.setOnClickListener { onItemClick(item, p, it) }

            // The else branch clears the background so that a recycled view does not keep an old
            // highlight.
            itemView.background = if (selectedPosition == p) {
                itemView.context?.resources?.getDrawable(R.color.selected_item_background)
            } else {
                null
            }

        }

        private fun onItemClick(file: VideoFileInfo, p: Int, view: View) {
            // The listener runs before the selection changes; with no listener, a click only moves
            // the highlight.
            eventListener?.onFileClick(file, p)
            setSelectedPosition(p)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VideoViewHolder(binding)
    }

    fun setEventListener(eventListener: OnFileClickListener) {
        this.eventListener = eventListener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind clears the old highlight and draws the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

}
