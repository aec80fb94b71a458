/*
 * Shows file entries in a RecyclerView where tapping a row toggles its checked state, reports the
 * change to the owning PdfFilesFragment, and on a check plays a short animation of a thumbnail
 * image sliding down. onBindViewHolder goes through bindItem to FileViewHolder.bind, which fills
 * the row from a FileData and attaches the click handler. The checked flag lives on each FileData
 * in items, so the state survives view recycling. After every toggle the whole list is redrawn.
 * The floating thumbnail is added to the row's grandparent view and is removed by
 * RemoveOnEndListener when the animation ends.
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
import app.filelist.ui.PdfFilesFragment
import app.model2.FileData
import com.example.resources.R as ResourcesR
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class FileListAdapter3(
    val recyclerView: RecyclerView?,
    val context: Context,
    val pdfTabsFragment: PdfFilesFragment
) : RecyclerView.Adapter<FileListAdapter3.FileViewHolder>() {
    private var selectedPosition: Int? = 0
    /**
     * Backing list read by getItemCount and bindItem. Assigning a new list does not redraw by
     * itself, so the caller must also notify the adapter.
     */
    var items: List<FileData> = mutableListOf();

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs on every bind, so views are looked up again and a new click listener replaces the
         * old one. The radio button and the imgChecked badge both come from fileData.isChecked, so
         * a recycled row never keeps another file's selection.
         */
        fun bind(fileData: FileData) {
            val txtFileName = itemView.findViewById<TextView>(R.id.txtFileName)
            val fileSize = itemView.findViewById<TextView>(R.id.txtFileSize)
            val imgThumbnail = itemView.findViewById<RoundCornerImageView>(R.id.imgThumbnail)
            val imgChecked = itemView.findViewById<ImageView>(R.id.imgChecked)
            val btnCheckBox = itemView.findViewById<RadioButton>(R.id.btnCheckBox)

            itemView.setOnClickListener {
                onItemClicked(fileData, btnCheckBox, this@FileListAdapter3, this@FileViewHolder, imgThumbnail, it)
            }

            btnCheckBox.isChecked = fileData.isChecked
            fileSize.text = fileData.size
            imgChecked.visibility = if (fileData.isChecked) View.VISIBLE else View.GONE
            txtFileName.text = fileData.name

            // Every row gets the same generic thumbnail drawable, whatever the file is.
            imgThumbnail.setImageDrawable(ContextCompat.getDrawable(context, ResourcesR.drawable.ic_file_thumbnail))

        }

        /**
         * Flips fileData.isChecked and sets the radio button to match at once. An uncheck calls
         * selectPdf, and a check calls selectApk and starts the thumbnail animation from this row.
         * Example: tapping an unchecked row sets isChecked to true, calls selectApk, animates,
         * then redraws the list.
         */
        private fun onItemClicked(
            fileData: FileData,
            btnCheckBox: RadioButton,
            adapter: FileListAdapter3,
            viewHolder: FileViewHolder,
            imgThumbnail: RoundCornerImageView,
            view: View
        ) {
            if (fileData.isChecked) {
                fileData.isChecked = false
                btnCheckBox.isChecked = false
                adapter.pdfTabsFragment.selectPdf(fileData)
            } else {
                // Toggle the clicked item's isChecked
                fileData.isChecked = true
                btnCheckBox.isChecked = true
                adapter.pdfTabsFragment.selectApk(fileData)
                viewHolder.itemView.let { view1 ->
                    viewHolder.animateToTarget(view1, imgThumbnail)
                }
            }

            // Rebinds every row, so the imgChecked badge catches up with the new state; this
            // handler sets the radio button but not the badge.
            adapter.notifyDataSetChanged()
        }


        private fun updateYPosition(
            animator: ValueAnimator, floatingLogo: ImageView,
            valueAnimator: ValueAnimator
        ) {
            // The animator comes from ValueAnimator.ofInt, so animatedValue is an Int and must be
            // cast to Int, not Float.
            val animatedValue = animator.animatedValue as Int
            floatingLogo.y = animatedValue.toFloat()
        }

        /**
         * Creates a temporary 128 by 104 pixel ImageView at the row's x and y, adds it to the
         * row's grandparent, and animates its y over 1000 ms. recyclerView must be non-null and
         * have a View parent, otherwise the cast on the end value throws.
         */
        fun animateToTarget(view: View, imgThumbnail: RoundCornerImageView) {


            // Create a floating ImageView
            val floatingLogo = ImageView(recyclerView?.context)
            floatingLogo.layoutParams = ViewGroup.LayoutParams(128, 104) // Adjust size as needed
            floatingLogo.x = view.x
            floatingLogo.y = view.y

            // The row's parent is the RecyclerView, so this is the container that holds the
            // overlay. Both parents must exist and the grandparent must be a ViewGroup.
            val parentLayout =
                (view.parent.parent as ViewGroup)

            floatingLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    ResourcesR.drawable.ic_file_thumbnail
                )
            )
            parentLayout.addView(floatingLogo)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1000

            // The end point is 200 pixels above the bottom of the RecyclerView's parent. Example:
            // a row at y 300 in a parent 1800 tall moves from 300 to 1600.
            val animatorY =
                ValueAnimator.ofInt(floatingLogo.y.toInt(), (recyclerView?.parent as View).height-200)
            animatorY.addUpdateListener { valueAnimator ->
                updateYPosition(animatorY, floatingLogo, valueAnimator)
            }

            // In Android's animator framework a cancelled set still calls onAnimationEnd, so the
            // overlay is removed whether the set finishes or is cancelled.
            animatorSet.addListener(RemoveOnEndListener(parentLayout, floatingLogo))
            animatorSet.playTogether(animatorY)
            animatorSet.start() // Start the animation
        }

        /**
         * Takes the container and the overlay at creation and removes that overlay from that
         * container once the set ends. The other callbacks do nothing.
         */
        inner class RemoveOnEndListener(
            private val container: ViewGroup,
            private val view: ImageView
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                container.removeView(view) // Remove the ImageView after the animation
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        val view = inflater.inflate(R.layout.item_file, parent, false)
        return FileViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Indexes items directly, so position must be below items.size, the count that getItemCount
     * reports.
     */
    fun bindItem(holder: FileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
