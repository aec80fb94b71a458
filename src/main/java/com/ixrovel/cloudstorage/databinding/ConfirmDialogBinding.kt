/*
 * Maps the cloud_confirm_dialog layout to typed fields: one TextView and two Buttons inside a
 * LinearLayout root. The constructor is private, so instances come only from the companion's
 * inflate and bind functions, and inflate always ends by calling bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class ConfirmDialogBinding private constructor(
    private val rootView: LinearLayout,
    val messageText: TextView,
    val confirmButton: Button,
    val cancelButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConfirmDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConfirmDialogBinding {
            val root = inflater.inflate(R.layout.cloud_confirm_dialog, parent, false)
            // Because of the null-safe call, attachToParent true with a null parent returns an
            // unattached binding instead of failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ConfirmDialogBinding = ConfirmDialogBinding(
            root as LinearLayout,
            root.findViewById(R.id.message_text),
            root.findViewById(R.id.confirm_button),
            root.findViewById(R.id.cancel_button),
        )
    }
}
