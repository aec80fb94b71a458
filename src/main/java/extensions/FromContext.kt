package extensions

import android.content.Context
import android.view.LayoutInflater

/**
 * The layout inflater of this context.
 */
fun Context.fromContext(): LayoutInflater = LayoutInflater.from(this)
