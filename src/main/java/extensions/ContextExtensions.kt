package extensions

import android.content.Context
import android.view.LayoutInflater

fun Context.fromContext(): LayoutInflater = LayoutInflater.from(this)
