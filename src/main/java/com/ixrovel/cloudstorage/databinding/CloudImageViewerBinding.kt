/*
 * Gives typed access to the views of cloud_image_viewer: an ImageView, a ProgressBar, a TextView
 * and an ImageButton under a FrameLayout root. Callers either inflate a new tree through one of
 * the inflate overloads, which both lead to bind, or call bind on a tree inflated elsewhere.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CloudImageViewerBinding private constructor(
    private val rootView: FrameLayout,
    val imageView: ImageView,
    val progress: ProgressBar,
    val fileNameText: TextView,
    val closeButton: ImageButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudImageViewerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudImageViewerBinding {
            val root = inflater.inflate(R.layout.cloud_image_viewer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudImageViewerBinding = CloudImageViewerBinding(
            root as FrameLayout,
            root.findViewById(R.id.image_view),
            root.findViewById(R.id.progress),
            root.findViewById(R.id.file_name_text),
            root.findViewById(R.id.close_button),
        )
    }
}
