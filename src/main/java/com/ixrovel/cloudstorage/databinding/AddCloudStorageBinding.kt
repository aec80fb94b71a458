/*
 * A typed binding for the screen shown when no cloud account exists. It inflates cloud_add_storage
 * and holds its message text and add button. inflate never lets the inflater attach; it adds the
 * root to the parent only when asked, then hands the root to bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class AddCloudStorageBinding private constructor(
    private val rootView: ConstraintLayout,
    val emptyText: TextView,
    val addButton: Button,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddCloudStorageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddCloudStorageBinding {
            val root = inflater.inflate(R.layout.cloud_add_storage, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): AddCloudStorageBinding = AddCloudStorageBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.empty_text),
            root.findViewById(R.id.add_button),
        )
    }
}
