/*
 * A typed binding for the account form. It inflates cloud_account_form with a NestedScrollView
 * root and holds the name input, the second input and the continue button. inflate adds the root
 * to the parent only when asked, and both overloads end in bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CloudAccountFormBinding private constructor(
    private val rootView: NestedScrollView,
    val nameInput: EditText,
    val secondInput: EditText,
    val continueButton: Button,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudAccountFormBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudAccountFormBinding {
            val root = inflater.inflate(R.layout.cloud_account_form, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudAccountFormBinding = CloudAccountFormBinding(
            root as NestedScrollView,
            root.findViewById(R.id.name_input),
            root.findViewById(R.id.second_input),
            root.findViewById(R.id.continue_button),
        )
    }
}
