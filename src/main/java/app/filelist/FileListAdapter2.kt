/*
 * Shows a list of ApkInfo entries as selectable rows and reports each selection change to a
 * DocumentInfoFragment. A click flips the item's isSelected flag, sets the row's radio button, and
 * calls the fragment: loadApks when the item becomes selected and loadPdfs when it is cleared.
 * Selecting also drops a temporary copy of an icon toward the bottom of the list's parent. After
 * each click the whole list is rebound, and the isSelected flag on the ApkInfo objects decides how
 * every row is drawn.
 */
package app.filelist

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

import com.example.resources.R as ResourcesR

import java.util.ArrayList

import app.fileinfo.DocumentInfoFragment

import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

import filedata.ApkInfo

/**
 * recyclerView supplies the context for the animated copy and the parent whose height sets where
 * the animation ends; pdfTabsFragment receives every selection change.
 */
class FileListAdapter2(val recyclerView: RecyclerView?, val context: Context , val pdfTabsFragment: DocumentInfoFragment ) : RecyclerView.Adapter<FileListAdapter2.FileViewHolder>() {

    /**
     * Starts empty and is replaced as a whole list; getItemCount and onBindViewHolder both read
     * it, so a bound position must be below its size.
     */
    var items : List<ApkInfo>
    private var selectedCount:Int? = 0

    init {
        this.items = ArrayList<ApkInfo>()
    }
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener captures the item bound here, so a recycled holder always acts on its
         * current item; the radio button and the check image are both set from isSelected.
         */
        fun bind(fileDataClass: ApkInfo) {
            val name: TextView = itemView.findViewById(R.id.x0)
            val packageName: TextView = itemView.findViewById(R.id.O)
            val icon: RoundCornerImageView = itemView.findViewById(R.id.Y)
            val checkImage: ImageView = itemView.findViewById(R.id.X0)
            val checkbox: RadioButton = itemView.findViewById(R.id.I)

            itemView.setOnClickListener {
                onItemClick(fileDataClass,checkbox, this@FileListAdapter2,this, icon, it)
            }

            checkbox.isChecked = fileDataClass.isSelected
            packageName.text = fileDataClass.packageName
            checkImage.visibility =
                if (fileDataClass.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            name.text = fileDataClass.name
            // Every row gets the same drawable, whatever the item is.
            icon.setImageDrawable(ContextCompat.getDrawable(context, ResourcesR.drawable.C))

        }


        /**
         * The flag is changed before the fragment is called, so the fragment already sees the new
         * state.
         */
        private fun onItemClick(
            fileDataClass: ApkInfo,
            checkBox: RadioButton,
            fileListAdapter: FileListAdapter2,
            holder: FileViewHolder,
            image: RoundCornerImageView,
            view: View?
        ) {
            if (fileDataClass.isSelected) {
                fileDataClass.isSelected = false
                checkBox.isChecked = false
                pdfTabsFragment.loadPdfs(fileDataClass)
            } else {
                fileDataClass.isSelected = true
                checkBox.isChecked = true
                pdfTabsFragment.loadApks(fileDataClass)

                flyToCopy(holder.itemView,image);
            }

            // Rebinds every visible row; this is what shows or hides the check image, because the
            // click handler only sets the radio button.
            notifyDataSetChanged()
        }
        /**
         * Only the vertical position changes, so the copy falls straight down from the x it
         * started at.
         */
        private fun onAnimationUpdate(
            valueAnimator2: ValueAnimator,
            copyImage: ImageView,
            valueAnimator: ValueAnimator
        ) {
            val value = valueAnimator2.animatedValue as Int
            copyImage.y = ((value).toFloat())
        }

        // Drops a temporary copy of the icon from the item towards the bottom of the list's parent.
        fun flyToCopy(attachedTo: View, toView: RoundCornerImageView?) {
            val copyImage = ImageView(recyclerView?.context)
            // Width and height are given in raw pixels.
            val params = ViewGroup.LayoutParams(128, 104)
            copyImage.layoutParams = params
            // The item's coordinates are relative to the RecyclerView, and the copy reuses them
            // inside the RecyclerView's parent.
            copyImage.x = attachedTo.x
            copyImage.y = attachedTo.y

            // The item's parent is the RecyclerView, so this is the RecyclerView's parent; the
            // cast throws if that parent is not a ViewGroup.
            val rootView = (attachedTo.parent).parent as ViewGroup
            val drawable =
                ContextCompat.getDrawable(context, ResourcesR.drawable.C)

            copyImage.setImageDrawable(drawable)
            rootView.addView(copyImage)

            var animSet = AnimatorSet()
            // The set's duration overrides that of each animator it plays.
            animSet.duration = 1000

            val y = copyImage.y.toInt()

            var parent = recyclerView?.parent as View
            // For example, a parent 1800 px tall gives an end point of 1600, so an item at y = 300
            // moves from 300 to 1600 over 1000 ms.
            val parentBottom = parent.height - 200

            val valueAnimator = ValueAnimator.ofInt(y, parentBottom)
            valueAnimator.addUpdateListener {
                onAnimationUpdate(
                    valueAnimator,
                    copyImage,
                    it
                )
            }
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // The copy is removed only when the animation ends; cancelling leaves it attached.
                override fun onAnimationEnd(animator: Animator) {
                    rootView.removeView(copyImage)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            animSet.playTogether(valueAnimator)
            animSet.start()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {

                return  FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.q, parent, false))

    }
}
