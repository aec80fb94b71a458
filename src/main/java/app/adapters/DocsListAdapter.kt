/*
 * Lists document FileData rows with name, size, a fixed document icon, radio button and checkmark,
 * and toggles a row's checked flag on tap. bind looks up the views and sets a click listener that
 * flips the flag, calls the owning DocxFileInfoFragment and refreshes all rows. Checking a row
 * also drops a 128 by 100 pixel copy of the icon down the screen. The copy takes its image from
 * the adapter's context and its end point from the height of recyclerView's parent.
 */
package app.adapters

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.DocxFileInfoFragment
import app.model2.FileData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class DocsListAdapter(
    var recyclerView: RecyclerView?,
    var context: Context,
    var docsTabsFragment: DocxFileInfoFragment
) : RecyclerView.Adapter<DocsListAdapter.DocsViewHolder>() {

    inner class DocsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Flips the flag and the radio together, then calls scandocx on uncheck or adddocx on
         * check; only checking animates, passing the holder's adapter position.
         */
        private fun handleClick(fileData: FileData, radio: RadioButton, adapter: DocsListAdapter, holder: DocsViewHolder, icon: RoundCornerImageView, view: View) {

            val checked = fileData.isChecked

            if (checked) {

                fileData.isChecked = false

                radio.isChecked = false

                adapter.docsTabsFragment.scandocx(fileData)

            } else {

                fileData.isChecked = true

                radio.isChecked = true

                adapter.docsTabsFragment.adddocx(fileData)

                val item = holder.itemView

                holder.animateIconFly(item, holder.getAdapterPosition(), icon)
            }

            // Without this full refresh the checkmark keeps its old visibility, since only bind
            // sets it.
            adapter.notifyDataSetChanged()
        }

        private fun updateViewY(animator: ValueAnimator, view: ImageView, it: ValueAnimator) {

            val translateY = animator.animatedValue

            view.y = (translateY as Int).toFloat()
        }

        fun bind(fileData: FileData) {

            // The holder caches no views, so each bind finds them again.
            val titleView: TextView = itemView.findViewById(R.id.viewIdLowerX0)

            val sizeView: TextView = itemView.findViewById(R.id.viewIdUpperO)

            val iconView: RoundCornerImageView = itemView.findViewById(R.id.viewIdUpperY)

            val checkmarkView: ImageView = itemView.findViewById(R.id.viewIdUpperZ0)

            val radioButton: RadioButton = itemView.findViewById(R.id.viewIdUpperI)

            itemView.setOnClickListener {

                handleClick(fileData, radioButton, this@DocsListAdapter, this, iconView, it)
            }

            radioButton.isChecked = fileData.isChecked

            sizeView.text = fileData.size

            val checked = fileData.isChecked

            if (checked) {

                checkmarkView.visibility = View.VISIBLE

            } else {

                checkmarkView.visibility = View.GONE
            }

            titleView.text = fileData.name

            // Every row shows the same drawable from the adapter's context, whatever the file.
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.drawableIdLowerN))
        }

        /**
         * Builds the copy at the row's x and y inside the RecyclerView's parent, so it can travel
         * below the list, then slides it down for 1000 ms.
         */
        fun animateIconFly(view: View, position: Int, icon: RoundCornerImageView) {

            val viewToAnimate = ImageView(context)

            val layoutParams = ViewGroup.LayoutParams(128, 100)

            viewToAnimate.layoutParams = layoutParams

            viewToAnimate.x = view.x

            viewToAnimate.y = view.y

            // Throws if the row is detached or the RecyclerView's parent is not a ViewGroup.
            val parent = view.parent.parent as ViewGroup

            viewToAnimate.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.drawableIdLowerN))

            parent.addView(viewToAnimate)

            val animatorSet1 = AnimatorSet()

            animatorSet1.setDuration(1000)

            val start = viewToAnimate.y.toInt()

            // recyclerView is nullable, so the !! throws if it or its parent is null. With a 2000
            // pixel parent and a row at y 120, the copy moves from 120 to 1800.
            val parentView = recyclerView?.parent as View?
            val end = (parentView!!.height - 200)

            val anim = ValueAnimator.ofInt(start, end)

            anim.addUpdateListener { updateViewY(anim, viewToAnimate, it) }

            // Removes the copy from parent when the set ends, so views do not pile up over
            // repeated checks.
            animatorSet1.addListener(DocsRemoveViewListener(parent, viewToAnimate))

            animatorSet1.playTogether(anim)
            animatorSet1.start()
        }
    }

    /**
     * Only onAnimationEnd acts, detaching the copy from its group.
     */
    class DocsRemoveViewListener(var group: ViewGroup, var imageView: ImageView) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {

            group.removeView(imageView)
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    var selectedIndex: Int? = 0

    /**
     * Read by getItemCount and bindItem; assigning a new list does not refresh the view by itself.
     */
    var items: List<FileData> = ArrayList()

    private fun bindItem(holder: DocsViewHolder, position: Int) {

        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocsViewHolder {

        val factory = LayoutInflater.from(parent.context)

        val docsView = factory.inflate(R.layout.layoutIdLowerQ, parent, false)

        return DocsViewHolder(docsView)
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: DocsViewHolder, position: Int) {

        bindItem(holder, position)
    }
}
