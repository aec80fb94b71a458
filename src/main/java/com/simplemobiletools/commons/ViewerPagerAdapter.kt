/*
 * Gives the viewer pager one fragment per path, counted from a private copy of the list. getItem
 * builds a new fragment each time and passes it its position and the removal listener.
 */
package com.simplemobiletools.commons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The pages of the image viewer: one [ViewPagerFragment] per path, each told to report removals
 * to [listener].
 */
class ViewerPagerAdapter(
    fm: FragmentManager,
    paths: List<String>?,
    private val listener: ItemRemovedListener?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not change the
     * count. A null list becomes empty.
     */
    private val paths = ArrayList(paths.orEmpty())

    fun updateList(newPaths: List<String>) {
        paths.clear()
        paths.addAll(newPaths)
    }

    override fun getCount(): Int = paths.size

    override fun getItem(position: Int): Fragment =
        ViewPagerFragment.newInstance(position).also {
            it.index = position
            it.listener = listener
        }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. updateList does
     * not notify by itself.
     */
    override fun getItemPosition(fragment: Any): Int = POSITION_NONE
}
