package app.util

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun colorOf(view: View, @ColorRes colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

fun dimenOf(view: View, @DimenRes dimenRes: Int): Float = view.resources.getDimension(dimenRes)
