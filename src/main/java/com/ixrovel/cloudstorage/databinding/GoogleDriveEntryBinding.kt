/*
 * Gives typed access to cloud_google_drive_entry: two Buttons and a FrameLayout inside a
 * ConstraintLayout root. The three references are fixed at construction. Choosing between the two
 * Buttons and filling the FrameLayout are left to callers.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class GoogleDriveEntryBinding private constructor(
    private val rootView: ConstraintLayout,
    val googleDriveButton: Button,
    val unavailableButton: Button,
    val adContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GoogleDriveEntryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GoogleDriveEntryBinding {
            // The root is added to parent only after inflation and only when parent is non-null,
            // so a null parent never throws here.
            val root = inflater.inflate(R.layout.cloud_google_drive_entry, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): GoogleDriveEntryBinding = GoogleDriveEntryBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.google_drive_button),
            root.findViewById(R.id.unavailable_button),
            root.findViewById(R.id.ad_container),
        )
    }
}
