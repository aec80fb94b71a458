/*
 * Lists FileData rows with name, size, icon, radio button and checkmark, and toggles a row's
 * checked flag on tap. onBindViewHolder hands the item at a position to the holder's bind, which
 * fills the views and installs a click listener. The listener flips the flag, calls back into the
 * owning ApkListFragment and refreshes every row. Checking a row also flies a copy of its icon
 * down over the list, and the copy is removed when its animation ends.
 */
package app.adapters

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.ApkListFragment
import app.model2.FileData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class ApkListAdapter(
    var context: Context?,
    var recyclerView: RecyclerView,
    var apkTabsFragment: ApkListFragment
) : RecyclerView.Adapter<ApkListAdapter.ApkViewHolder>() {

    /**
     * Finds the child views once per holder, so rebinding a recycled row only updates their
     * contents.
     */
    inner class ApkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.viewIdLowerX0)
        val subtitleView: TextView = itemView.findViewById(R.id.viewIdUpperO)
        val iconView: RoundCornerImageView = itemView.findViewById(R.id.viewIdUpperY)
        val checkmarkView: ImageView = itemView.findViewById(R.id.viewIdUpperZ0)
        val selectionRadio: RadioButton = itemView.findViewById(R.id.viewIdUpperI)

        /**
         * Sets the flag and the radio directly so the tap shows at once, then calls addApk if the
         * row was checked or removeApk if it was not. Only checking starts the animation, and that
         * needs a non-null icon or the !! throws.
         */
        private fun handleClick(
            fileData: FileData,
            holder: ApkViewHolder,
            adapter: ApkListAdapter,
            view: View
        ) {

            val checked = fileData.isChecked

            if (checked) {

                fileData.isChecked = false
                holder.selectionRadio.isChecked = false
                adapter.apkTabsFragment.addApk(fileData)

            } else {

                fileData.isChecked = true
                holder.selectionRadio.isChecked = true
                adapter.apkTabsFragment.removeApk(fileData)

                val itemView = holder.itemView
                holder.animateIconFly(itemView, fileData.icon!!, holder.iconView)
            }

            // Rebinds all rows because only bind updates the checkmark.
            adapter.notifyDataSetChanged()
        }

        private fun updateViewY(
            animator: ValueAnimator,
            view: ImageView,
            it: ValueAnimator
        ) {

            val animatedValue = animator.animatedValue

            // The animator comes from ofInt, so its value is always an Int.
            view.y = (animatedValue as Int).toFloat()
        }

        fun bind(fileData: FileData) {

            // A recycled holder gets a new listener on each bind, so a tap acts on the item bound
            // last.
            itemView.setOnClickListener {

                handleClick(fileData, this, this@ApkListAdapter, it)
            }

            selectionRadio.isChecked = fileData.isChecked

            subtitleView.text = fileData.size

            if (fileData.isChecked) {

                checkmarkView.visibility = View.VISIBLE

            } else {

                checkmarkView.visibility = View.GONE
            }

            titleView.text = fileData.name

            iconView.setImageDrawable(fileData.icon)
        }

        /**
         * Adds a 128 by 104 pixel copy of the icon to the RecyclerView's parent, starting at the
         * row's x and y, and slides it down for one second.
         */
        fun animateIconFly(
            view: View,
            drawable: Drawable,
            viewIdIcon: RoundCornerImageView
        ) {

            val data = intArrayOf(0, 0)

            val imageView = ImageView(recyclerView.context)

            val width2 = 128

            val height2 = 104

            imageView.layoutParams = ViewGroup.LayoutParams(width2, height2)

            imageView.x = view.x

            imageView.y = view.y

            // Throws unless the row sits in a RecyclerView whose parent is a ViewGroup.
            val parentView = view.parent.parent as ViewGroup

            imageView.setImageDrawable(drawable)

            parentView.addView(imageView)

            val animatorSet = AnimatorSet()

            animatorSet.setDuration(1000L)

            val translateAnimationY = imageView.y

            data[0] = translateAnimationY.toInt()

            // Stops 200 pixels above the container's bottom: a row at y 300 in an 1800 pixel
            // parent moves from 300 to 1600.
            data[1] = (recyclerView.parent as View).height - 200

            val translateAnimation = ValueAnimator.ofInt(*data)

            translateAnimation.addUpdateListener {

                updateViewY(translateAnimation, imageView, it)
            }

            animatorSet.addListener(ApkRemoveViewListener(parentView, imageView))

            animatorSet.playTogether(translateAnimation)

            animatorSet.start()
        }
    }

    /**
     * Detaches the flying copy from its container when the animation ends; the other callbacks do
     * nothing.
     */
    class ApkRemoveViewListener(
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

    var selectedIndex: Int? = 0
    /**
     * Read by getItemCount and bindItem; setting it does not by itself refresh the list.
     */
    var items: List<FileData> = ArrayList()

    private fun bindItem(holder: ApkViewHolder, position: Int) {

        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApkViewHolder {

        val layoutFactory = LayoutInflater.from(parent.context)

        val view = layoutFactory.inflate(R.layout.layoutIdLowerQ, parent, false)

        return ApkViewHolder(view)
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: ApkViewHolder, position: Int) {

        bindItem(holder, position)
    }
}
