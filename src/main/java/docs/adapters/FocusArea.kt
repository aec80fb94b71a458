/*
 * Pairs a rectangle with an integer weight to describe one focus region.
 */
package docs.adapters

import android.graphics.Rect

data class FocusArea(
    val rect: Rect,
    val weight: Int
) {

    override fun toString(): String {
        return "FocusAreaDocScanner(rect=$rect, weight=$weight)"
    }

}
