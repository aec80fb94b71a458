/*
 * Base view holder that meets the IContext contract by returning its item view's context.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IContext {

  override fun getContext(): Context {
    return itemView.context
  }
}
