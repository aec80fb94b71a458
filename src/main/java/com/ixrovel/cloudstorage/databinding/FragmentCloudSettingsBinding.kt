/*
 * Binds fragment_cloud_settings: two SwitchCompat toggles, two rows typed only as View and a
 * FrameLayout, all under a ConstraintLayout root. Because the rows are plain View, callers get
 * only View-level operations on them, such as click listeners and visibility, unless they cast.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class FragmentCloudSettingsBinding private constructor(
    private val rootView: ConstraintLayout,
    val switchAutoSync: SwitchCompat,
    val switchSecurityLock: SwitchCompat,
    val layoutSecurityLock: View,
    val layoutManageAccounts: View,
    val adFrameSettings: FrameLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCloudSettingsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCloudSettingsBinding {
            // Passing parent with attach false gives the root the parent's layout params. It also
            // keeps the returned view the root itself, which bind requires.
            val root = inflater.inflate(R.layout.fragment_cloud_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentCloudSettingsBinding = FragmentCloudSettingsBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.switch_auto_sync),
            root.findViewById(R.id.switch_security_lock),
            root.findViewById(R.id.layout_security_lock),
            root.findViewById(R.id.layout_manage_accounts),
            root.findViewById(R.id.ad_frame_settings),
        )
    }
}
