/*
 * A hand-written view binding for one account row. It inflates item_cloud_account and keeps typed
 * references to the title, status text and menu button, so callers skip repeated findViewById
 * calls. Both inflate overloads end in bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class AccountItemBinding private constructor(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val statusText: TextView,
    val menuButton: ImageButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountItemBinding {
            // Inflating unattached and adding the view afterwards makes inflate return the row
            // itself rather than the parent, which bind needs.
            val root = inflater.inflate(R.layout.item_cloud_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): AccountItemBinding = AccountItemBinding(
            root as LinearLayout,
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.status_text),
            root.findViewById(R.id.menu_button),
        )
    }
}
