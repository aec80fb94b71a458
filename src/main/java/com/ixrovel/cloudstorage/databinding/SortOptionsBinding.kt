/*
 * Binds cloud_sort_options: an ImageButton and five AppCompatTextViews under a LinearLayout root.
 * By name, three of the text views pick a sort key and two pick a direction. The binding keeps no
 * selection state, so any exclusion between them is up to callers.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class SortOptionsBinding private constructor(
    private val rootView: LinearLayout,
    val btnClose: ImageButton,
    val btnSortByName: AppCompatTextView,
    val btnSortByDate: AppCompatTextView,
    val btnSortBySize: AppCompatTextView,
    val btnSortOrderAsc: AppCompatTextView,
    val btnSortOrderDesc: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SortOptionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SortOptionsBinding {
            // attachToParent is handled after inflation, so bind receives the LinearLayout root
            // rather than parent.
            val root = inflater.inflate(R.layout.cloud_sort_options, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SortOptionsBinding = SortOptionsBinding(
            root as LinearLayout,
            root.findViewById(R.id.btn_close),
            root.findViewById(R.id.btn_sort_by_name),
            root.findViewById(R.id.btn_sort_by_date),
            root.findViewById(R.id.btn_sort_by_size),
            root.findViewById(R.id.btn_sort_order_asc),
            root.findViewById(R.id.btn_sort_order_desc),
        )
    }
}
