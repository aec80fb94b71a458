/*
 * Bundles two icon resource ids, a destination id defaulting to -1, and a title.
 */
package com.zenrera.textrecognizer.bottomnav

data class CurvedModel (
    val icon: Int,
    val avdIcon: Int,
    val destinationId: Int = -1,
    val title: String = ""
)
