/*
 * Wraps a NestedScrollView holding a TextView and a Button in a typed binding. The resource it
 * inflates is cloud_sign_in_info, so that is the layout to edit when these views change.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CloudStorageBinding private constructor(
    private val rootView: NestedScrollView,
    val infoText: TextView,
    val closeButton: Button,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudStorageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudStorageBinding {
            // Passing parent without attaching gives the root the parent's layout params.
            // Attachment, when asked for, happens only if parent is non-null.
            val root = inflater.inflate(R.layout.cloud_sign_in_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudStorageBinding = CloudStorageBinding(
            root as NestedScrollView,
            root.findViewById(R.id.info_text),
            root.findViewById(R.id.close_button),
        )
    }
}
