/*
 * Lists videos with a check that flips on tap; the check state lives on each SongData, not in the
 * adapter. A tap flips isChecked, tells videoListFragment of the new state, then redraws every row
 * so the radio button and checkmark follow it. items can be replaced as a whole, because the count
 * and each bind read it afresh.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.VideoListFragment
import app.media.ImageLoader
import app.model2.SongData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

/**
 * Video rows with a check that flips on tap. A checked video goes to the fragment's removeVideo,
 * which puts it in the selection, and an unchecked one to addVideo, which takes it out.
 */
class VideoListAdapter(
    var recyclerView: RecyclerView,
    var videoListFragment: VideoListFragment
) : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {

    var items: List<SongData> = ArrayList()

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(songData: SongData) {
            val titleView: TextView = itemView.findViewById(R.id.viewIdLowerX0)
            val iconView: RoundCornerImageView = itemView.findViewById(R.id.viewIdLowerY1)
            val checkmarkView: ImageView = itemView.findViewById(R.id.viewIdLowerR)
            val subtitleView: TextView = itemView.findViewById(R.id.viewIdLowerL1)
            val selectionRadio: RadioButton = itemView.findViewById(R.id.viewIdUpperK0)

            // Set again on every bind, so the listener acts on the SongData now bound to this row
            // and not on one it showed before.
            itemView.setOnClickListener {
                // A null isChecked counts as unchecked, so the first tap on such a row checks it.
                if (songData.isChecked == true) {
                    songData.isChecked = false
                    videoListFragment.addVideo(songData)
                } else {
                    songData.isChecked = true
                    videoListFragment.removeVideo(songData)
                }
                // Redraws all rows, not only the one tapped.
                notifyDataSetChanged()
            }

            val checked = songData.isChecked == true
            selectionRadio.isChecked = checked
            checkmarkView.visibility = if (checked) View.VISIBLE else View.GONE
            titleView.text = songData.name
            // Joins duration and size with two spaces and leaves out whichever is null; if both
            // are null, the line is empty.
            subtitleView.text = listOfNotNull(songData.durationinMinSec, songData.size).joinToString("  ")
            ImageLoader.loadUri(iconView, songData.imageUri)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layoutIdLowerZ, parent, false)
        return VideoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
