/*
 * Binds the cloud_lock layout: four plain View indicators, ten digit TextViews, a delete ImageView
 * and one more TextView, all under a LinearLayout root. The properties are fixed at construction
 * and point into one inflated tree, so any other tree needs its own inflate or bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

/**
 * The digits are separate properties, one per id btn_0 to btn_9, not a list, so code that treats
 * them alike has to gather them itself.
 */
class CloudLockBinding private constructor(
    private val rootView: LinearLayout,
    val dot1: View,
    val dot2: View,
    val dot3: View,
    val dot4: View,
    val btn0: TextView,
    val btn1: TextView,
    val btn2: TextView,
    val btn3: TextView,
    val btn4: TextView,
    val btn5: TextView,
    val btn6: TextView,
    val btn7: TextView,
    val btn8: TextView,
    val btn9: TextView,
    val btnDelete: ImageView,
    val btnForgot: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CloudLockBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CloudLockBinding {
            // attachToParent is kept from the inflater so the view returned is the LinearLayout
            // root that bind casts. The next line does the add and does nothing when parent is
            // null.
            val root = inflater.inflate(R.layout.cloud_lock, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CloudLockBinding = CloudLockBinding(
            root as LinearLayout,
            root.findViewById(R.id.dot1),
            root.findViewById(R.id.dot2),
            root.findViewById(R.id.dot3),
            root.findViewById(R.id.dot4),
            root.findViewById(R.id.btn_0),
            root.findViewById(R.id.btn_1),
            root.findViewById(R.id.btn_2),
            root.findViewById(R.id.btn_3),
            root.findViewById(R.id.btn_4),
            root.findViewById(R.id.btn_5),
            root.findViewById(R.id.btn_6),
            root.findViewById(R.id.btn_7),
            root.findViewById(R.id.btn_8),
            root.findViewById(R.id.btn_9),
            root.findViewById(R.id.btn_delete),
            root.findViewById(R.id.btn_forgot),
        )
    }
}
