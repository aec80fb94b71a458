/*
 * Shows category buttons in a RecyclerView and tracks the selected one through lastItem, which
 * reads and writes NotesScreenActivity.SharedData, so the selection lives outside the adapter.
 * Binding colours the selected row or, when nothing is selected, the "All" or "@34fav#" row
 * depending on isFavourite. A click reports the item through callback, updates lastItem, saves it
 * to the "lastItem" shared preference on an IO coroutine, and then rebinds every row so the
 * colours follow the new selection.
 */
package notesapp

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrera.notelib.R
import app.ui.binding.TopCategoryItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopCategoryAdapter(
    val context: Context,
    val isFavourite: Boolean,
    val callback: (TopButton) -> Unit
) :
    BaseAdapter<TopButton>(TopButton.DIFF) {

    /**
     * Nothing is stored in the adapter: every read and write goes to
     * NotesScreenActivity.SharedData, so any code that reads SharedData sees the same value.
     */
    private var lastItem: String?
        get() = NotesScreenActivity.SharedData.lastItem
        set(value) {
            NotesScreenActivity.SharedData.lastItem = value
        }

    /**
     * Reads the shared selection on the IO dispatcher and suspends the caller until the read
     * returns.
     */
    suspend fun getLastIndex(context: Context): String? {
        return withContext(Dispatchers.IO) {
            lastItem
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindItemViewHolder(holder: BaseHolder, position: Int) {
        // This cast sits outside runCatching, so a holder of another type throws here instead of
        // being ignored.
        holder as TopCategoryHolder

        // Any exception thrown while binding is caught and dropped, so a failure leaves this row
        // with whatever styling was applied before it.
        runCatching {
            val item = getItem(position)

            when {
                // Order matters: an exact match on lastItem is checked first, so the
                // default-selection branch below applies only when nothing is stored.
                item.name == lastItem -> {
                    holder.binding.container.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.selectedCategoryBackground)
                    holder.binding.buttonName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.selectedCategoryText
                        )
                    )
                    // Binding a locked, selected item fires callback, so it runs again each time
                    // this row is rebound, including after every notifyDataSetChanged.
                    if (item.lock && item.name != "@34edit#4") {
                        callback(item)
                    }
                }

                // With no stored selection, "All" is highlighted in the normal list and "@34fav#"
                // in the favourites list; for example, isFavourite false and name "All" takes this
                // branch.
                lastItem == null && ((item.name == "All" && !isFavourite) || (item.name == "@34fav#" && isFavourite)) -> {
                    holder.binding.container.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.selectedCategoryBackground)
                    holder.binding.buttonName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.selectedCategoryText
                        )
                    )
                }

                else -> {
                    holder.binding.container.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.categoryBackground)
                    holder.binding.buttonName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.categoryText
                        )
                    )
                }
            }

            // Rows named "@34edit#4" show the edit view instead of the text label.
            when (item.name) {
                "@34edit#4" -> {
                    holder.binding.buttonName.doGone()
                    holder.binding.edit.doVisible()
                }

                else -> {
                    holder.binding.buttonName.doVisible()
                    holder.binding.edit.doGone()
                }
            }

            // The "@34fav#" name is replaced by the localized favourites string, and every other
            // name is shown as stored.
            when (item.name) {
                "@34fav#" -> {
                    holder.binding.buttonName.text = context.getString(R.string.favourites)
                }

                else -> {
                    holder.binding.buttonName.text = item.name
                }
            }
            holder.itemView.setOnClickListener {
                runCatching {

                    // The position is read at click time because rows may have moved since bind;
                    // NO_POSITION appears while the holder is pending removal or layout.
                    val position = holder.bindingAdapterPosition

                    if (position != RecyclerView.NO_POSITION && position < currentList.size) {

                        val clickedItem = getItem(position)

                        callback(clickedItem)

                        // For the "@34edit#4" row the callback has already run, but selection,
                        // persistence and the refresh are skipped.
                        if (item.name == "@34edit#4") {
                            return@setOnClickListener
                        }

                        lastItem = clickedItem.name

                        // Persist the selected category; "All" and favourites clear the stored selection
                        runCatching {
                            // A specific category is stored under "lastItem", while choosing "All"
                            // or "@34fav#" clears both the shared value and the preference, so the
                            // default highlighting applies again.
                            if (clickedItem.name != "All" && clickedItem.name != "@34fav#") {
                                // Each write runs in a new IO scope that nothing cancels, so the
                                // click handler returns before the preference is saved.
                                CoroutineScope(Dispatchers.IO).launch {
                                    DatabaseHelper.setStringSharedPreference(
                                        it.context,
                                        "lastItem",
                                        clickedItem.name
                                    )
                                }
                            } else {
                                lastItem = null
                                CoroutineScope(Dispatchers.IO).launch {
                                    DatabaseHelper.setStringSharedPreference(
                                        context,
                                        "lastItem",
                                        null
                                    )
                                }
                            }
                        }

                        // Every row is rebound because both the previously selected row and the
                        // new one must change colour.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding =
            TopCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopCategoryHolder(binding)
    }
}
