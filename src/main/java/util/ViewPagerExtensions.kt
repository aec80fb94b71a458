package util

import androidx.viewpager.widget.ViewPager

/**
 * Runs callback with the page index each time the pager settles on a new page.
 */
fun ViewPager.onPageSelected(callback: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            callback(position)
        }
    })
}
