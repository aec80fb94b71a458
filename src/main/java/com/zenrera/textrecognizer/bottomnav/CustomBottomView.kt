/*
 * A horizontal row of equally wide items, each built from a CurvedModel as an icon over a one-line
 * title. The selected index and the selectable flag decide every item's colors. updateSelection
 * reapplies them after setMenuItems, notSelectable and any tap that moves the selection.
 */
package com.zenrera.textrecognizer.bottomnav

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat

/**
 * A row of equally wide items, each an icon over a title. One item is shown as selected; after
 * notSelectable the items act as plain buttons and a tap no longer moves the selection.
 */
class CustomBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var selectedColor: Int = Color.parseColor("#179DFC")
    /**
     * Both colors are read only in updateSelection, so a change shows after the next setMenuItems,
     * notSelectable or selection move.
     */
    var unSelectedColor: Int = Color.parseColor("#8A8A8A")

    private var menuItems: Array<CurvedModel> = emptyArray()
    /**
     * A value of -1 means no item is selected, as when the item list is empty.
     */
    private var selectedIndex = -1
    private var selectable = true
    private var menuItemClickListener: ((CurvedModel, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMenuItems(items: Array<CurvedModel>, activeIndex: Int = 0) {
        menuItems = items
        // Old item views are removed first, so each call rebuilds the whole row from items.
        removeAllViews()
        items.forEachIndexed { index, model -> addView(createItemView(model, index)) }
        // An out-of-range activeIndex is clamped: with 3 items, 5 selects index 2 and -1 selects
        // 0.
        selectedIndex = if (items.isEmpty()) -1 else activeIndex.coerceIn(0, items.size - 1)
        updateSelection()
    }

    fun getMenuItems(): Array<CurvedModel> = menuItems

    fun notSelectable() {
        // One-way: nothing here sets selectable back to true.
        selectable = false
        updateSelection()
    }

    fun setOnMenuItemClickListener(listener: (CurvedModel, Int) -> Unit) {
        menuItemClickListener = listener
    }

    fun onMenuItemClick(index: Int) {
        // Indexes outside the items are ignored. The listener fires on every valid tap, including
        // a tap on the item already selected and taps while selection is off.
        if (index !in menuItems.indices) return
        if (selectable && index != selectedIndex) {
            selectedIndex = index
            updateSelection()
        }
        menuItemClickListener?.invoke(menuItems[index], index)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun createItemView(model: CurvedModel, index: Int): LinearLayout {
        val item = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            // Width 0 with weight 1 gives each item an equal share of the row's width.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setPadding(0, dp(6f), 0, dp(6f))
            isClickable = true
            isFocusable = true
            contentDescription = model.title
            // The index is captured when the view is built and stays right because setMenuItems
            // rebuilds all the views.
            setOnClickListener { onMenuItemClick(index) }
        }
        val icon = ImageView(context).apply {
            layoutParams = LayoutParams(dp(26f), dp(26f))
            setImageResource(model.icon)
        }
        val title = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            text = model.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            maxLines = 1
        }
        item.addView(icon)
        item.addView(title)
        return item
    }

    private fun updateSelection() {
        for (i in 0 until childCount) {
            // Child i is taken as item i, with the icon as its first child and the title as its
            // second; other child types are skipped.
            val item = getChildAt(i) as? LinearLayout ?: continue
            val color = if (selectable && i == selectedIndex) selectedColor else unSelectedColor
            (item.getChildAt(0) as? ImageView)?.let {
                // When selection is off, the tint is cleared so icons show their own colors, while
                // every title gets unSelectedColor.
                ImageViewCompat.setImageTintList(it, if (selectable) ColorStateList.valueOf(color) else null)
            }
            (item.getChildAt(1) as? TextView)?.setTextColor(color)
            item.isSelected = selectable && i == selectedIndex
        }
    }
}
