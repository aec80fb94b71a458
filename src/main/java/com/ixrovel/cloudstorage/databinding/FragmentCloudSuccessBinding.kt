/*
 * Binds fragment_cloud_success, a NestedScrollView holding three TextViews, a ProgressBar and two
 * Buttons, into one object. inflate creates the tree and hands it to bind, while bind alone serves
 * a tree that already exists.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class FragmentCloudSuccessBinding private constructor(
    private val rootView: NestedScrollView,
    val emailText: TextView,
    val quotaText: TextView,
    val detailText: TextView,
    val progressBar: ProgressBar,
    val openDriveButton: Button,
    val doneButton: Button,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCloudSuccessBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCloudSuccessBinding {
            val root = inflater.inflate(R.layout.fragment_cloud_success, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentCloudSuccessBinding = FragmentCloudSuccessBinding(
            root as NestedScrollView,
            root.findViewById(R.id.email_text),
            root.findViewById(R.id.quota_text),
            root.findViewById(R.id.detail_text),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.open_drive_button),
            root.findViewById(R.id.done_button),
        )
    }
}
