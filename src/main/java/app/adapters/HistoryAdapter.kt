/*
 * Shows transfer-history entries in a RecyclerView, with each row showing name, size, a thumbnail
 * chosen by type, and a checked state. onCreateViewHolder inflates a row, and onBindViewHolder
 * goes through bindItem to HistoryViewHolder.bind, which fills the views from the entry at that
 * position in items. A tap flips the entry's isChecked flag and reports the change to the
 * fragment. When the entry becomes checked, the tap also launches a temporary icon that drops
 * toward the bottom of the list's parent. The checked state lives in the entries, so every rebind
 * after notifyDataSetChanged redraws it from them.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filelist.ui.TransferHistoryFragment
import app.media.ImageLoader
import app.model2.HistoryMetaData
import com.example.resources.R as ResourcesR
import java.util.Locale
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.RoundCornerImageView

class HistoryAdapter(
    val recyclerView: RecyclerView?, val context: Context, val historyTabsFragment: TransferHistoryFragment
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder?>() {
    /**
     * Backing list whose size is getItemCount, read by adapter position in bindItem, so any change
     * to it must be followed by a notify call.
     */
    var items: MutableList<HistoryMetaData> = ArrayList()
    fun bindItem(holder: HistoryAdapter.HistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the row views on every bind and replaces the click listener, so a recycled row
         * always acts on the entry it currently shows.
         */
        fun bind(historyDataClass: HistoryMetaData) {
            val fileName = itemView.findViewById<TextView>(R.id.viewIdLowerX0)
            val fileSize = itemView.findViewById<TextView>(R.id.viewIdUpperO)
            val fileImage = itemView.findViewById<RoundCornerImageView>(R.id.viewIdUpperY)
            val checkImage = itemView.findViewById<ImageView>(R.id.viewIdUpperZ0)
            val radioButton = itemView.findViewById<RadioButton>(R.id.viewIdUpperI)
            itemView.setOnClickListener {
                // isChecked is nullable, and a null value throws here and at the other !! reads
                // below.
                if (historyDataClass.isChecked!!) {
                    historyDataClass.isChecked = false
                    radioButton.isChecked = false
                    // Unchecking only informs the fragment, and no animation runs.
                    historyTabsFragment.showHistoryItem(historyDataClass)
                } else {
                    historyDataClass.isChecked = true
                    radioButton.isChecked = true
                    historyTabsFragment.openHistoryItem(historyDataClass)
                    // The flight starts from the row's current position, before the rebind below
                    // redraws the list.
                    showFlyingIcon(
                        itemView, historyDataClass.type, historyDataClass.imageUri, historyDataClass.icon
                    )
                }
                // Rebinds every row so the check image visibility follows the new flag, while this
                // row's radio button was already set above.
                notifyDataSetChanged()
            }
            radioButton.isChecked = historyDataClass.isChecked!!
            fileSize.text = historyDataClass.size
            if (historyDataClass.isChecked!!) {
                checkImage.visibility = View.VISIBLE
            } else {
                checkImage.visibility = View.GONE
            }
            fileName.text = historyDataClass.name
            // Only the audio test uses this lowercased copy, and the other branches compare type
            // exactly, so "MP3" gets the music drawable while "JPG" falls through to the generic
            // one.
            val extension = historyDataClass.type?.lowercase(Locale.ROOT)
            if (historyDataClass.type == "apk") { // If the file is an APK, use its icon
                fileImage.setImageDrawable(historyDataClass.icon)
            } else if (historyDataClass.type == "mp4" || historyDataClass.type == "jpg" || historyDataClass.type == "png" || historyDataClass.type == "jpeg" || historyDataClass.type == "wmv" || historyDataClass.type == "flv" || historyDataClass.type == "avi" || historyDataClass.type == "mov" || historyDataClass.type == "mkv") { // An image or video file
                // imageUri must be non-null for these types, or !! throws.
                ImageLoader.loadFile(fileImage, historyDataClass.imageUri!!)
            } else if (historyDataClass.type == "pdf") { // A pdf file
                fileImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, ResourcesR.drawable.drawableIdUpperD
                    )
                )
            } else if (historyDataClass.type == "docx") { // A doc file
                fileImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.drawableIdLowerN
                    )
                )
            } else if (historyDataClass.type == "vcf") {
                fileImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.drawableIdLowerL
                    )
                )
            } else if (extension == "mp3" // A music file
                || extension == "ogg" || extension == "m4a" || extension == "wav" || extension == "aac"
            ) {
                fileImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.drawableIdLowerM
                    )
                )
            } else { // For some other type of file
                fileImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.drawableIdLowerQ
                    )
                )
            }
        }

        // Drops a copy of the item's icon toward the bottom of the list's parent, then removes it
        private fun showFlyingIcon(
            itemView: View, type: String?, imageUri: String?, icon: Drawable?
        ) {
            // Built from the RecyclerView's context as a plain ImageView, without the rounded
            // corners of the row thumbnail.
            val flyingIcon = ImageView(recyclerView?.context)
            // Size is in pixels: 128 wide and 104 tall.
            flyingIcon.layoutParams = ViewGroup.LayoutParams(128, 104)
            // itemView x and y are relative to the RecyclerView, but the icon is placed in its
            // parent, so the start sits 40 px right of the row's left edge, offset by wherever the
            // list lies in that parent.
            flyingIcon.x = itemView.x + 40
            flyingIcon.y = itemView.y

            // itemView.parent is the RecyclerView, so this is its parent, which lets the icon move
            // outside the list's bounds.
            val activityLayout = itemView.parent.parent as ViewGroup
            // Matches type exactly, like most branches in bind, and vcf has no case here, so it
            // takes the else drawable.
            when (type) {
                "mp4", "jpg", "png", "jpeg", "wmv", "flv", "avi", "mov", "mkv" -> {
                    ImageLoader.loadFile(flyingIcon, imageUri)
                }

                "pdf" -> {
                    flyingIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, ResourcesR.drawable.drawableIdUpperD
                        )
                    )
                }

                "docx" -> {
                    flyingIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.drawableIdLowerN
                        )
                    )
                }

                "apk" -> {
                    flyingIcon.setImageDrawable(icon)
                }

                "mp3", "ogg", "m4a", "wav", "aac" -> {
                    flyingIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.drawableIdLowerM
                        )
                    )
                }

                else -> {
                    flyingIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.drawableIdLowerQ
                        )
                    )
                }
            }

            // Duration in milliseconds; set on the AnimatorSet, it applies to each child animator.
            val doubleJumpDuration: Long = 1000
            activityLayout.addView(flyingIcon)
            val animatorSet = AnimatorSet().apply {
                this.duration = doubleJumpDuration
            }
            // Animates the icon's y from its starting top to 200 px above the bottom of the list's
            // parent. For example, a start of 300 in a parent 1800 tall slides to 1600 over one
            // second.
            val xSlideAnimator = ValueAnimator.ofInt(
                flyingIcon.y.toInt(), (recyclerView?.parent as View).height - 200
            )
            xSlideAnimator.addUpdateListener { animation ->
                val animValue = animation.animatedValue as Int
                flyingIcon.y = animValue.toFloat()
            }


            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the icon when the set ends keeps each tap from leaving a stray view
                    // in the parent.
                    activityLayout.removeView(flyingIcon)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.playTogether(xSlideAnimator)
            animatorSet.start()
        }
    }

    override fun onBindViewHolder(holder: HistoryAdapter.HistoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryAdapter.HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching, since RecyclerView attaches rows itself.
        val binding = inflater.inflate(R.layout.layoutIdLowerQ, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
