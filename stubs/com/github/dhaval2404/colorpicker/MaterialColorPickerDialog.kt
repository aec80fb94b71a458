// Stand-in for com.github.dhaval2404:colorpicker (served by JitPack, not by the registry): a dialog that shows the
// colours of one swatch as a grid; picking one reports it to the listener as an int and as "#RRGGBB".
package com.github.dhaval2404.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.github.dhaval2404.colorpicker.model.ColorSwatch

class MaterialColorPickerDialog private constructor(
    private val context: Context,
    private val title: String,
    private val colorShape: ColorShape,
    private val colors: List<String>,
    private val defaultColor: String?,
    private val listener: ((Int, String) -> Unit)?,
) {
    fun show() {
        val density = context.resources.displayMetrics.density
        val size = (48 * density).toInt()
        val margin = (6 * density).toInt()
        val grid = GridLayout(context).apply {
            columnCount = 5
            setPadding(margin * 2, margin * 2, margin * 2, margin * 2)
        }
        val dialog = AlertDialog.Builder(context).setTitle(title).setView(grid).create()
        colors.forEach { hex ->
            val color = Color.parseColor(hex)
            val swatch = View(context).apply {
                background = GradientDrawable().apply {
                    shape = if (colorShape == ColorShape.CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                    setColor(color)
                    if (hex.equals(defaultColor, ignoreCase = true)) setStroke((3 * density).toInt(), Color.BLACK)
                }
                contentDescription = hex
                setOnClickListener {
                    listener?.invoke(color, hex)
                    dialog.dismiss()
                }
            }
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(margin, margin, margin, margin)
            })
        }
        dialog.show()
    }

    class Builder(private val context: Context) {
        private var title: String = ""
        private var colorShape = ColorShape.CIRCLE
        private var colors: List<String> = ColorSwatch._300.colors.toList()
        private var defaultColor: String? = null
        private var listener: ((Int, String) -> Unit)? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setColorShape(colorShape: ColorShape): Builder = apply { this.colorShape = colorShape }

        fun setColorSwatch(colorSwatch: ColorSwatch): Builder = apply { colors = colorSwatch.colors.toList() }

        fun setColors(colors: List<String>): Builder = apply { this.colors = colors }

        fun setDefaultColor(color: String?): Builder = apply { defaultColor = color }

        fun setColorListener(listener: ((color: Int, colorHex: String) -> Unit)?): Builder =
            apply { this.listener = listener }

        fun build(): MaterialColorPickerDialog =
            MaterialColorPickerDialog(context, title, colorShape, colors, defaultColor, listener)

        fun show() = build().show()
    }
}
