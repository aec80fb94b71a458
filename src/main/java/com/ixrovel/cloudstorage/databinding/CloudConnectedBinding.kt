/*
 * Inflates the cloud_connected layout and exposes its ConstraintLayout root, a Button and a
 * RecyclerView as typed properties. Both inflate overloads end in bind, which is also the entry
 * point when the view tree already exists, so the lookups happen in one place.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CloudConnectedBinding private constructor(
    private val rootView: ConstraintLayout,
    val addStorage: Button,
    val accountsList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudConnectedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudConnectedBinding {
            // The inflater is never told to attach, because attaching there would return parent
            // rather than this layout's root. The root is added by hand on the next line, and a
            // null parent with attachToParent true just skips the add.
            val root = inflater.inflate(R.layout.cloud_connected, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudConnectedBinding = CloudConnectedBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.add_storage),
            root.findViewById(R.id.accounts_list),
        )
    }
}
