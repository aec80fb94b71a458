/*
 * A CardView base that turns on compat padding and corner overlap prevention for every instance
 * and subclass.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        useCompatPadding = true
        preventCornerOverlap = true
    }
}
