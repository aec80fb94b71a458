/*
 * Base for RecyclerView list adapters: ListAdapter uses the given DiffUtil callback to diff
 * submitted lists, and the framework's create and bind calls are forwarded to abstract hooks that
 * subclasses implement.
 */
package com.velvatra.videodownloader

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.ads.nativead.NativeAd

abstract class BaseAdapter<T : Any>(diffUtil: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseHolder>(diffUtil) {
  var isAdLoaded = false
  var isFbAdEnable = false
  var mAdItems: ArrayList<NativeAd?> = ArrayList<NativeAd?>()
  abstract fun onBindItemViewHolder(holder: BaseHolder?, position: Int)
  abstract fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseHolder

  /**
   * The framework always supplies a non-null holder, so the subclass hook's nullable parameter
   * never receives null through this path.
   */
  override fun onBindViewHolder(holder: BaseHolder, position: Int) {
    onBindItemViewHolder(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
    return onCreateItemViewHolder(parent, viewType)
  }
}
