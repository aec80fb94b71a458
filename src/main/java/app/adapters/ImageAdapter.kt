/*
 * Shows image entries in a RecyclerView, each with a thumbnail loaded through ImageLoader and a
 * checked state held in the entry itself. Binding runs from onBindViewHolder through bindItem to
 * ImageViewHolder.bind, reading items by position. A tap flips the entry's isChecked flag and
 * reports the change to the fragment. When the entry becomes checked, a copy of the image also
 * flies toward the bottom-left of the list's parent before notifyDataSetChanged redraws every row.
 */
package app.adapters

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.ImageListFragment
import app.media.ImageLoader
import app.model2.ImageData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class ImageAdapter(
    val recyclerView: RecyclerView, val imagesFragment: ImageListFragment
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder?>() {
    /**
     * A read-only List, so updates assign a new list, and each assignment should be followed by a
     * notify call.
     */
    var items: List<ImageData> = ArrayList()

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(imageDataClass: ImageData) {
            val image = itemView.findViewById<RoundCornerImageView>(R.id.viewIdUpperH0)
            val checkImage = itemView.findViewById<RoundCornerImageView>(R.id.viewIdUpperZ)
            val radioButton = itemView.findViewById<RadioButton>(R.id.viewIdLowerT)
            // The listener closes over this bind's entry, so a recycled row acts on the entry it
            // now shows.
            itemView.setOnClickListener {
                // A null isChecked throws through !!.
                if (imageDataClass.isChecked!!) {
                    imageDataClass.isChecked = false
                    radioButton.isChecked = false
                    imagesFragment.addImage(imageDataClass)
                } else {
                    imageDataClass.isChecked = true
                    radioButton.isChecked = true
                    imagesFragment.removeImage(imageDataClass)
                    // Only a newly checked entry gets the flying copy.
                    animateIcon(itemView, imageDataClass.data, image)
                }
                notifyDataSetChanged()
            }
            radioButton.isChecked = imageDataClass.isChecked!!
            if (imageDataClass.isChecked!!) {
                checkImage.visibility = View.VISIBLE
            } else {
                checkImage.visibility = View.GONE
            }
            ImageLoader.loadFile(image, imageDataClass.data)
        }

        // Moves a copy of the image to the left edge and down toward the bottom of the list's parent, then removes it
        private fun animateIcon(
            itemView: View, data: String?, image: RoundCornerImageView
        ) {
            val flyingIcon = ImageView(recyclerView.context)
            flyingIcon.layoutParams = ViewGroup.LayoutParams(128, 104)
            // Starts at the row's position relative to the RecyclerView, but is drawn in the
            // RecyclerView's parent.
            flyingIcon.x = itemView.x
            flyingIcon.y = itemView.y

            val activityLayout = itemView.parent.parent as ViewGroup
            ImageLoader.loadFile(flyingIcon, data)

            val doubleJumpDuration: Long = 1000
            activityLayout.addView(flyingIcon)
            val animatorSet = AnimatorSet().apply {
                this.duration = doubleJumpDuration
            }
            // The vertical target is 200 px above the bottom of the list's parent, so y 300 in a
            // parent 1800 tall slides to 1600.
            val ySlideAnimator = ValueAnimator.ofInt(
                flyingIcon.y.toInt(), (recyclerView.parent as View).height - 200
            )
            ySlideAnimator.addUpdateListener { animation ->
                val animValue = animation.animatedValue as Int
                flyingIcon.y = animValue.toFloat()
            }
            // Moves to x 20 while the vertical slide runs, so a row at x 500 travels 480 px left
            // in the same second.
            val xAnimator = ValueAnimator.ofInt(flyingIcon.x.toInt(), 20)
            xAnimator.addUpdateListener { animation ->
                val animValue = animation.animatedValue as Int
                flyingIcon.x = animValue.toFloat()
            }


            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Drops the copy when the set ends so taps do not pile up views in the parent.
                    activityLayout.removeView(flyingIcon)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // playTogether starts both animators at once, and the set's 1000 ms duration overrides
            // each animator's own.
            animatorSet.playTogether(ySlideAnimator, xAnimator)
            animatorSet.start()
        }
    }

    fun bindItem(holder: ImageAdapter.ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAdapter.ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.layoutIdLowerO, parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImageAdapter.ImageViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
