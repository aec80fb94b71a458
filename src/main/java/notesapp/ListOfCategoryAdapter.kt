/*
 * Shows category names as rows in a RecyclerView, tinting the row whose text equals categoryType
 * and passing the tapped name to callClick. The list starts empty and is filled only by
 * updateCategoryList, which swaps in the new list and redraws every row.
 */
package notesapp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTitleBinding
import com.zenrera.notelib.R

class ListOfCategoryAdapter(
    val categoryType: String,
    val callClick: (String) -> Unit
) : RecyclerView.Adapter<ListOfCategoryAdapter.ViewHolder>() {

    private var categoryList: MutableList<String> = java.util.ArrayList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(categoryList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCategoryList(list: MutableList<String>) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it
        // appear only after another notify call.
        categoryList = list
        notifyDataSetChanged()
    }

    interface ListenerCategory {
        fun categoryClicked(category: String)
    }

    inner class ViewHolder(val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(category: String) {
            binding.apply {
                with(root.context) {
                    // Tint the current category differently from the others
                    if (categoryType == category) {
                        // Selection is an exact, case-sensitive string match, so only names equal
                        // to categoryType get this tint; if a name appears twice, every copy is
                        // tinted.
                        containerLayout.backgroundTintList =
                            ContextCompat.getColorStateList(this, R.color.category_selected)
                    } else {
                        containerLayout.backgroundTintList =
                            ContextCompat.getColorStateList(this, R.color.category_unselected)
                    }
                }
                titleText.text = category
                // Set on every bind, replacing whatever listener a recycled holder had, so a tap
                // reports the name that row now shows.
                itemView.setOnClickListener { callClick(category) }
            }
        }
    }

}
