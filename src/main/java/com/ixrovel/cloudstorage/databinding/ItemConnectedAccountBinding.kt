/*
 * Binds item_cloud_connected_account, a LinearLayout row with four TextViews and a ProgressBar.
 * bind repeats every findViewById, so keeping the returned object for a row avoids doing the
 * lookups again each time its data changes.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class ItemConnectedAccountBinding private constructor(
    private val rootView: LinearLayout,
    val emailText: TextView,
    val statusText: TextView,
    val progressBar: ProgressBar,
    val quotaText: TextView,
    val detailText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemConnectedAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemConnectedAccountBinding {
            // The row is attached after inflation, so the returned root is the row itself. Passing
            // parent still sizes the row by the parent's layout params.
            val root = inflater.inflate(R.layout.item_cloud_connected_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemConnectedAccountBinding = ItemConnectedAccountBinding(
            root as LinearLayout,
            root.findViewById(R.id.email_text),
            root.findViewById(R.id.status_text),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.quota_text),
            root.findViewById(R.id.detail_text),
        )
    }
}
