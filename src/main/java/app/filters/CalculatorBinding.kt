package app.filters

import android.graphics.Bitmap

/**
 * One step of a photo filter chain: takes a bitmap and gives the filtered one.
 */
fun interface CalculatorBinding {
    fun process(bitmap: Bitmap): Bitmap
}
