/*
 * A RecyclerView adapter that shows notes as cards and handles opening, favouriting and
 * multi-selecting them. onCreateViewHolder inflates a card binding, and each ViewHolder's click
 * listener either reports the note through listener.noteItem or, while isSelectedState is true,
 * flips the note's isSelected flag and reports it through multiSelectAdd or multiSelectDelete.
 * onBindViewHolder sets the row's texts, colours, lock icons, background and selection stroke from
 * the note. Selection lives on the NotesDatabase objects in currentList, so row clicks, binding
 * and selectAll all read and write the same flags.
 */
package notesapp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import com.zenrera.notelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isSelectedState picks what a tap does: true toggles selection, false opens the note. Lists
 * arrive through updateList and are diffed with NoteDiffCallback.
 */
class NotesScreenAdapter(var mContext: AppCompatActivity, var listener: ListenerNotes, var isSelectedState: Boolean):
    ListAdapter<NotesDatabase, NotesScreenAdapter.ViewHolder>(NoteDiffCallback) {

    /**
     * Used for title, date and footer text, and for the body text when the note's own colour
     * cannot be parsed. Note that istextDark false selects the dark colour.
     */
    var textColorDark = android.graphics.Color.parseColor("#6D717F")
    var textColorLight = android.graphics.Color.parseColor("#ffffff")//light


    inner class ViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = absoluteAdapterPosition
                // Skips taps that land while the row is detached or after a diff has shrunk the
                // list.
                if (position != RecyclerView.NO_POSITION && position < currentList.size) {
                    if (isSelectedState) {
                        // The flag is changed on the item object itself, so the row must be
                        // rebound explicitly. For example, tapping an unselected note at position
                        // 2 sets it to true, rebinds row 2 with a 5-pixel stroke and calls
                        // multiSelectAdd.
                        currentList[position].isSelected =
                            !currentList[position].isSelected
                        notifyItemChanged(position)

                        if (currentList[position].isSelected == true) {
                            listener.multiSelectAdd(currentList[position])
                        } else {
                            listener.multiSelectDelete(currentList[position])
                        }
                    } else {
                        listener.noteItem(currentList[position])
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: NotesScreenAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            footerText.text = item.mTitle
            valueText.text = item.mTitle
            subtitleText.text = item.mContent
            titleText.text = item.mDate

            when(item.fav) {
                "Y"  -> iconImage.setImageResource(R.drawable.ic_fav_selected)
                else -> iconImage.setImageResource(R.drawable.ic_fav_unselected)
            }

            iconImage.setOnClickListener {
                // Any value other than "Y", including null, becomes "Y". The in-memory item
                // changes first, so the rebind shows the new icon before the database write
                // finishes.
                item.fav = if (item.fav == "Y") "N" else "Y"

                // The write uses safe calls, so if the database instance or DAO is null the change
                // stays only in memory.
                mContext.lifecycleScope.launch(Dispatchers.IO) {
                    DatabaseforNotes.getInstance(mContext)?.notesDatabaseDao()
                        ?.updateNoteFav(item.id,item.fav)
                }
                // Reads the position at click time, because the row may have moved since it was
                // bound.
                val  index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    notifyItemChanged(index)
                }
            }


            if (item.isLocked){
                imageOne.doVisible()
                imageTwo.doGone()
            }else{
                imageOne.doGone()
                imageTwo.doVisible()
            }

            // Handle text color
            runCatching {
                // Null, empty or malformed colours fall back on istextDark. A null istextDark
                // takes the light branch because only false matches the first check.
                subtitleText.setTextColor(android.graphics.Color.parseColor(item.textColor))
            }.onFailure {
                if (item.istextDark == false) {
                    subtitleText.setTextColor(textColorDark)
                } else {
                    subtitleText.setTextColor(textColorLight)
                }
            }

            if (item.istextDark == false) {
                footerText.setTextColor(textColorDark)
                titleText.setTextColor(textColorDark)
                valueText.setTextColor(textColorDark)
                contentLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.note_footer_background))
            } else {
                footerText.setTextColor(textColorLight)
                titleText.setTextColor(textColorLight)
                valueText.setTextColor(textColorLight)
                contentLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.note_footer_background))
            }


            //handle background
            rootLayout.tag = item
            // A null or empty value is painted with the default colour. Any other value that fails
            // isColorString is passed on as a drawable name. Clearing the background first removes
            // a drawable left over from a recycled row.
            if (isColorString(item.bkgndColor ?: "") || item.bkgndColor.isNullOrEmpty()){
                //if background is stored as a color string
                rootLayout.background = null
                rootLayout.setBackgroundColor(android.graphics.Color.parseColor(item.bkgndColor?.takeIf { it.isNotEmpty() } ?: "#EFDFA7"))
            }else{
                //if background is stored as a background drawable
                loadDrawableWithCallback(mContext,item.bkgndColor ?:""){ resource ->
                    runCatching {
                        // The drawable may arrive after the activity has finished, so it is
                        // applied only while the activity is alive and the row still shows this
                        // note, and any failure is dropped.
                        if (mContext.isAlive() && holder.binding.rootLayout.tag === item) {
                            holder.binding.rootLayout.background = resource
                        }
                    }
                }
            }


            //handle stroke for selection
            if (isSelectedState) {
                if (item.isSelected) {
                    // Every other case resets the width to 0, because the view may be recycled
                    // from a selected row.
                    cardView.strokeWidth = 5
                    cardView.strokeColor = ContextCompat.getColor(holder.itemView.context, R.color.note_selected_stroke)
                } else {
                    cardView.strokeWidth = 0
                }
            } else {
                cardView.strokeWidth = 0
            }

        }}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotesScreenAdapter.ViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enableMultiSelectMode() {
        isSelectedState = true
        // Rebinds every row so the click behaviour and strokes match the new mode.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun selectAll() {
        // The selection changes and listener callbacks run on Main, like the row clicks.
        withContext(Dispatchers.Main) {
            // Marks every note in the list and reports each one to the listener, including notes
            // that were already selected.
            for (item in currentList) {
                item.isSelected = true
                listener.multiSelectAdd(item)
            }
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }

    fun updateList(listItems  : List<NotesDatabase>){
        submitList(listItems)
    }

}
