/*
 * Wraps a SearchEngineItemBinding as a RecyclerView row, using the binding's root view as the item
 * view.
 */
package com.velvatra.videodownloader.engine

import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.SearchEngineItemBinding

class SearchEngineHolder(val binding: SearchEngineItemBinding) :
    RecyclerView.ViewHolder(binding.root)
