package com.beldarex.hiderx.fragments

import androidx.recyclerview.widget.GridLayoutManager

/** Every folder and photo of the hidden-photos grid takes one cell. */
class FolderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
