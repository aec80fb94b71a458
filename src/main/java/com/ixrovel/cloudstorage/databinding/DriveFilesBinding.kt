/*
 * Resolves the cloud_drive_files ConstraintLayout into twenty-seven typed view references. By type
 * and name they form a header with a sort control, a LinearLayout and five ImageButtons named for
 * selection actions, a RecyclerView, a ProgressBar, an empty-state group with a retry Button, a
 * placeholder, a paste panel with two Buttons, an upload progress group and two
 * FloatingActionButtons. The binding sets no visibility or content; callers decide which groups
 * show.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

/**
 * Group containers such as selectionActionBar, emptyStateLayout, pastePanel and
 * uploadProgressLayout are exposed next to their children, so a caller can show or hide a whole
 * group through its container.
 */
class DriveFilesBinding private constructor(
    private val rootView: ConstraintLayout,
    val listHeader: LinearLayout,
    val sortLabel: TextView,
    val sortMenuButton: ImageButton,
    val selectionActionBar: LinearLayout,
    val shareButton: ImageButton,
    val copyButton: ImageButton,
    val moveButton: ImageButton,
    val downloadButton: ImageButton,
    val deleteButton: ImageButton,
    val filesRecyclerView: RecyclerView,
    val loadingIndicator: ProgressBar,
    val emptyStateLayout: LinearLayout,
    val emptyStateIcon: ImageView,
    val emptyStateTitle: TextView,
    val emptyStateMessage: TextView,
    val retryButton: Button,
    val placeholderLayout: LinearLayout,
    val pastePanel: LinearLayout,
    val pasteIcon: ImageView,
    val pasteText: TextView,
    val pasteButton: Button,
    val cancelPasteButton: Button,
    val uploadProgressLayout: LinearLayout,
    val uploadProgressText: TextView,
    val uploadProgressBar: ProgressBar,
    val createFab: FloatingActionButton,
    val uploadFab: FloatingActionButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DriveFilesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DriveFilesBinding {
            // attachToParent is kept from the inflater, because attaching there would make inflate
            // return parent rather than the ConstraintLayout that bind must cast.
            val root = inflater.inflate(R.layout.cloud_drive_files, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): DriveFilesBinding = DriveFilesBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.list_header),
            root.findViewById(R.id.sort_label),
            root.findViewById(R.id.sort_menu_button),
            root.findViewById(R.id.selection_action_bar),
            root.findViewById(R.id.share_button),
            root.findViewById(R.id.copy_button),
            root.findViewById(R.id.move_button),
            root.findViewById(R.id.download_button),
            root.findViewById(R.id.delete_button),
            root.findViewById(R.id.files_recycler_view),
            root.findViewById(R.id.loading_indicator),
            root.findViewById(R.id.empty_state_layout),
            root.findViewById(R.id.empty_state_icon),
            root.findViewById(R.id.empty_state_title),
            root.findViewById(R.id.empty_state_message),
            root.findViewById(R.id.retry_button),
            root.findViewById(R.id.placeholder_layout),
            root.findViewById(R.id.paste_panel),
            root.findViewById(R.id.paste_icon),
            root.findViewById(R.id.paste_text),
            root.findViewById(R.id.paste_button),
            root.findViewById(R.id.cancel_paste_button),
            root.findViewById(R.id.upload_progress_layout),
            root.findViewById(R.id.upload_progress_text),
            root.findViewById(R.id.upload_progress_bar),
            root.findViewById(R.id.create_fab),
            root.findViewById(R.id.upload_fab),
        )
    }
}
