package app.util

import android.content.Context
import android.view.LayoutInflater

object ContextInflater {
    @JvmStatic
    fun fromContext(context: Context): LayoutInflater = LayoutInflater.from(context)
}
