/*
 * Shows search suggestions in a RecyclerView, and SuggestionModel.DIFF lets ListAdapter rebind
 * only the rows that changed. Each row shows the suggestion with its first letter capitalized,
 * plus a "Search for" line. Taps go to onSearchClicked with a flag: true when the add button was
 * tapped, false when the row itself was tapped.
 */
package com.velvatra.videodownloader.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.SearchSuggestionListItemForRecyclerviewBinding
import java.util.Locale

class SuggestionAdapter(
    val context: Context?,
    private val onSearchClicked: (searchTerm: String, isSuggestionClick: Boolean) -> Unit
) :
    ListAdapter<SuggestionModel, SuggestionAdapter.SuggestionCursorViewHolder>(
        SuggestionModel.DIFF
    ) {


    class SuggestionCursorViewHolder(val binding: SearchSuggestionListItemForRecyclerviewBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    override fun onBindViewHolder(holder: SuggestionCursorViewHolder, position: Int) {
        bindView(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestionCursorViewHolder {
        return SuggestionCursorViewHolder(
            SearchSuggestionListItemForRecyclerviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    private fun bindView(holder: SuggestionCursorViewHolder, position: Int) {
        val model = getItem(position)
        // Only the title text is guarded here. For example, "cat videos" is shown as "Cat videos",
        // and an empty suggestion is shown unchanged.
        runCatching {
            holder.binding.suggest.text = model.suggestion.run {
                // titlecase uses the device locale, and a first character that is not lowercase is
                // kept as it is.
                if (isNotEmpty())
                    "${first().run { if (isLowerCase()) titlecase(Locale.getDefault()) else toString() }}${
                        substring(1)
                    }" else this
            }
        }

        // This uses the raw suggestion rather than the capitalized one, so "cat" reads as: Search
        // for "cat".
        holder.binding.suggestSearch.text =
            "Search for ${"\"${model.suggestion}\""}"


        holder.binding.addItem.setOnClickListener {
            onSearchClicked(model.suggestion, true)
        }

        holder.itemView.setOnClickListener { onSearchClicked(model.suggestion, false) }
    }

}
