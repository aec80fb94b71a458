/*
 * Binds manage_cloud_accounts, a ConstraintLayout with a Button and a RecyclerView, into a typed
 * holder. The binding does not configure the RecyclerView. A layout manager and an adapter must be
 * set by callers before it shows any items.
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

class ManageCloudAccountsBinding private constructor(
    private val rootView: ConstraintLayout,
    val addAccountButton: Button,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ManageCloudAccountsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManageCloudAccountsBinding {
            // Here the parent only supplies layout params. The root is attached afterwards, and
            // only when attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.manage_cloud_accounts, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ManageCloudAccountsBinding = ManageCloudAccountsBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.add_account_button),
            root.findViewById(R.id.recycler_view),
        )
    }
}
