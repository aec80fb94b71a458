/*
 * Shows the search engines as a list of icon-and-title rows and tracks one selected engine, which
 * is highlighted with its own background. Tapping a row moves the selection and redraws only the
 * previous row and the new one.
 */
package com.velvatra.videodownloader.engine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.databinding.SearchEngineItemBinding

class SearchEngineAdapter(var selectedEngine:SearchEngine = SearchEngine.GOOGLE) :
    ListAdapter<SearchEngine, RecyclerView.ViewHolder>(DIFF) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchEngineHolder){
            val item = getItem(position)
            holder.binding.imageView.setImageResource(item.src)
            holder.binding.name.text = item.title
            // Both branches set a background because recycled views keep the last one assigned to
            // them.
            if (selectedEngine != item){
                holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg_no_selected)
            }else {
                holder.binding.mainLayout.setBackgroundResource(R.drawable.engine_bg)
            }
            holder.itemView.setOnClickListener {
                // The old index is looked up before selectedEngine changes, because afterwards
                // only the new row could be found.
                val index = currentList.indexOf(selectedEngine)
                // adapterPosition is read at click time, since the position captured at bind time
                // may be out of date after list changes.
                selectedEngine = getItem(holder.adapterPosition)
                notifyItemChanged(index)
                notifyItemChanged(holder.adapterPosition)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchEngineItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SearchEngineHolder(binding)
    }
}
