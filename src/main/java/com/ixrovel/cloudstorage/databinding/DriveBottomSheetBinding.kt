/*
 * Binds cloud_drive_bottom_sheet, a LinearLayout holding five TextViews named as display fields
 * (initials, name, email, provider, storage usage), one ImageButton and eleven TextViews named as
 * actions. The binding only resolves references. It sets no text and adds no listeners, so callers
 * fill the fields and wire the actions after inflate or bind returns.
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

/**
 * Every action entry except btnClose is typed as TextView, so callers handle clicks on a TextView,
 * not on a Button.
 */
class DriveBottomSheetBinding private constructor(
    private val rootView: LinearLayout,
    val tvInitials: TextView,
    val tvName: TextView,
    val tvEmail: TextView,
    val tvProvider: TextView,
    val tvStorageUsage: TextView,
    val btnClose: ImageButton,
    val btnRefresh: TextView,
    val btnOpenDrive: TextView,
    val btnUpload: TextView,
    val btnAccountDetails: TextView,
    val btnRenameConnection: TextView,
    val btnStorageInfo: TextView,
    val btnManageStorage: TextView,
    val btnAddAccount: TextView,
    val btnSettings: TextView,
    val btnHelp: TextView,
    val btnSignOut: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DriveBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DriveBottomSheetBinding {
            // Inflates without attaching, because attaching there would return parent instead of
            // the sheet's root, and bind needs the root.
            val root = inflater.inflate(R.layout.cloud_drive_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): DriveBottomSheetBinding = DriveBottomSheetBinding(
            root as LinearLayout,
            root.findViewById(R.id.tv_initials),
            root.findViewById(R.id.tv_name),
            root.findViewById(R.id.tv_email),
            root.findViewById(R.id.tv_provider),
            root.findViewById(R.id.tv_storage_usage),
            root.findViewById(R.id.btn_close),
            root.findViewById(R.id.btn_refresh),
            root.findViewById(R.id.btn_open_drive),
            root.findViewById(R.id.btn_upload),
            root.findViewById(R.id.btn_account_details),
            root.findViewById(R.id.btn_rename_connection),
            root.findViewById(R.id.btn_storage_info),
            root.findViewById(R.id.btn_manage_storage),
            root.findViewById(R.id.btn_add_account),
            root.findViewById(R.id.btn_settings),
            root.findViewById(R.id.btn_help),
            root.findViewById(R.id.btn_sign_out),
        )
    }
}
