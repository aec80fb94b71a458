/*
 * A typed binding for the activity's main layout. It gives the activity its back and menu buttons,
 * title, search field, the container that fragments are swapped into and the area that ads load
 * into. The one-argument inflate passes no parent. The three-argument form adds the root to the
 * parent itself when asked, and both paths end in bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class ActivityCloudStorageBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val titleText: TextView,
    val searchInput: EditText,
    val menuButton: ImageButton,
    val fragmentContainer: FrameLayout,
    val adContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCloudStorageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCloudStorageBinding {
            val root = inflater.inflate(R.layout.activity_cloud_storage, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityCloudStorageBinding = ActivityCloudStorageBinding(
            root as LinearLayout,
            root.findViewById(R.id.back_button),
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.search_input),
            root.findViewById(R.id.menu_button),
            root.findViewById(R.id.fragment_container),
            root.findViewById(R.id.ad_container),
        )
    }
}
