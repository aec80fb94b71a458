/*
 * Shows SongData rows with name, size, cover image, radio button and checkmark, and toggles each
 * song's checked flag on tap. Each bind looks up the row's views, loads the image from the song's
 * imageUri through ImageLoader and installs a click listener. That listener flips the flag, calls
 * the owning AudioFileInfoFragment and redraws every row. Checking a song also sends a 96 pixel
 * square copy of its image down the screen, and the copy is removed when the animation ends.
 */
package app.adapters

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.AudioFileInfoFragment
import app.media.ImageLoader
import app.model2.SongData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class AudioListAdapter(
    var recyclerView: RecyclerView,
    var audioTabsFragment: AudioFileInfoFragment
) : RecyclerView.Adapter<AudioListAdapter.AudioViewHolder>() {

    inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Reads the nullable isChecked with !!, so a song whose flag is null throws here.
         * Unchecking calls scanAudio; checking calls adddAudio and starts the animation with the
         * song's imageUri.
         */
        private fun handleClick(
            songData: SongData,
            button: RadioButton,
            adapter: AudioListAdapter,
            holder: AudioViewHolder,
            iconView: RoundCornerImageView,
            view: View
        ) {

            val isChecked = songData.isChecked!!

            if (isChecked) {

                songData.isChecked = false
                button.isChecked = false
                adapter.audioTabsFragment.scanAudio(songData)

            } else {

                songData.isChecked = true
                button.isChecked = true
                adapter.audioTabsFragment.adddAudio(songData)

                val itemView = holder.itemView
                holder.animateIconFly(itemView, songData.imageUri, iconView)
            }

            // Refreshes every row so the checkmark, which only bind sets, follows the new flag.
            adapter.notifyDataSetChanged()
        }

        private fun updateViewY(
            animator: ValueAnimator,
            view: ImageView,
            it: ValueAnimator
        ) {

            val animatedValue = animator.animatedValue

            view.y = (animatedValue as Int).toFloat()
        }

        fun bind(songData: SongData) {

            // Views are looked up on each bind because the holder keeps no references to them.
            val titleView: TextView = itemView.findViewById(R.id.viewIdLowerX0)

            val iconView: RoundCornerImageView = itemView.findViewById(R.id.viewIdLowerY1)

            val checkmarkView: ImageView = itemView.findViewById(R.id.viewIdLowerR)

            val subtitleView: TextView = itemView.findViewById(R.id.viewIdLowerL1)

            val selectionRadio: RadioButton = itemView.findViewById(R.id.viewIdUpperK0)

            itemView.setOnClickListener {

                handleClick(songData, selectionRadio, this@AudioListAdapter, this, iconView, it)
            }

            // isChecked must be non-null when the row is bound, or both !! reads throw.
            selectionRadio.isChecked = songData.isChecked!!

            val isChecked = songData.isChecked!!

            if (isChecked) {

                checkmarkView.visibility = View.VISIBLE

            } else {

                checkmarkView.visibility = View.GONE
            }

            titleView.text = songData.name

            subtitleView.text = songData.size

            // Loads the cover from imageUri through ImageLoader, the same way the flying copy is
            // filled.
            ImageLoader.loadUri(iconView, songData.imageUri)
        }

        /**
         * Places the copy at the row's position shifted 40 pixels right and adds it to the
         * RecyclerView's parent so it can leave the list bounds. Only its y is animated.
         */
        fun animateIconFly(view: View, uri: Uri?, iconView: RoundCornerImageView) {

            val data = intArrayOf(0, 0)

            val imageView = ImageView(recyclerView.context)

            val width2 = 96

            val height2 = 96

            imageView.layoutParams = ViewGroup.LayoutParams(width2, height2)

            imageView.x = view.x + 40

            imageView.y = view.y

            // The row must be inside the RecyclerView, and that view's parent must be a ViewGroup,
            // or this cast throws.
            val parentView = view.parent.parent as ViewGroup

            ImageLoader.loadUri(imageView, uri)

            parentView.addView(imageView)

            val animatorSet = AnimatorSet()

            animatorSet.setDuration(1000L)

            val translateAnimationY = imageView.y

            data[0] = translateAnimationY.toInt()

            // The target is 200 pixels above the container's bottom: with a 1400 pixel parent and
            // a row at y 500, y runs from 500 to 1200 in one second.
            data[1] = (recyclerView.parent as View).height - 200

            val translateAnimation = ValueAnimator.ofInt(*data)

            translateAnimation.addUpdateListener {

                updateViewY(translateAnimation, imageView, it)
            }

            animatorSet.addListener(AudioRemoveViewListener(parentView, imageView))

            animatorSet.playTogether(translateAnimation)

            animatorSet.start()
        }
    }

    /**
     * Takes the copy out of its container when the animation ends, so each tap leaves no extra
     * view behind; start, repeat and cancel do nothing.
     */
    class AudioRemoveViewListener(
        private val group: ViewGroup,
        private val view: ImageView
    ) :
        Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {

            group.removeView(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Backs getItemCount and bindItem; a position must lie within it when bound.
     */
    var items: List<SongData> = ArrayList()

    private fun bindItem(holder: AudioViewHolder, position: Int) {

        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {

        val layoutFactory = LayoutInflater.from(parent.context)

        val view = layoutFactory.inflate(R.layout.layoutIdLowerZ, parent, false)

        return AudioViewHolder(view)
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {

        bindItem(holder, position)
    }
}
