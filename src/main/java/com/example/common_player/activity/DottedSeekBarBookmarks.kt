package com.example.common_player.activity

import com.ixrovel.themelibrary.DottedSeekBar

/** Drops the dot of the bookmark at index i from the seek bar, as the bookmark leaves the list. */
fun DottedSeekBar.removeBookmark(i: Int) {
    val dots = dotValues ?: return
    if (i in dots.indices) setDots(dots.filterIndexed { index, _ -> index != i }.toIntArray())
}
