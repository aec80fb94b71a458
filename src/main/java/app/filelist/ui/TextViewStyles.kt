/*
 * Extension helpers give a TextView a selected or unselected look by swapping its text color and
 * background drawable, in chip and tab variants, plus an Observer adapter that forwards LiveData
 * values to a lambda.
 */
package app.filelist.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import shareit.sharekar.midrop.easyshare.copydata.R

object TextViewStyles {
    /**
     * The unsuffixed names only delegate to the rounded variants.
     */
    fun TextView.applyChipStyle(selected: Boolean) = applyChipStyleRounded(selected)
    fun TextView.applyTabStyle(selected: Boolean) = applyTabStyleRounded(selected)

    /**
     * Chip and tab styles share the same two text colors and differ only in the background
     * drawable.
     */
    fun TextView.applyChipStyleRounded(selected: Boolean) {
        if (selected) {
            setTextColor(ContextCompat.getColor(context, R.color.tab_selected_text))
            background =
                ContextCompat.getDrawable(context, R.drawable.chip_selected_background)
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.tab_unselected_text))
            background =
                ContextCompat.getDrawable(context, R.drawable.chip_unselected_background)
        }
    }

    fun TextView.applyTabStyleRounded(selected: Boolean) {
        if (selected) {
            setTextColor(ContextCompat.getColor(context, R.color.tab_selected_text))
            background =
                ContextCompat.getDrawable(context, R.drawable.tab_selected_background)
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.tab_unselected_text))
            background =
                ContextCompat.getDrawable(context, R.drawable.tab_unselected_background)
        }
    }

    // Observer that forwards each value to a function
    class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
        /**
         * Each emitted value is passed to the wrapped function, which accepts nulls.
         */
        override fun onChanged(value: T) {
            function(value)
        }
    }
}
