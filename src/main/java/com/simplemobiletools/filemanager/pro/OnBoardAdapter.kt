package com.simplemobiletools.filemanager.pro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * fm must not be null; a null manager throws at construction.
 */
class OnBoardAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = when (position) {
        0 -> AppDetailFragment.newInstance(AppDetailFragment.FragmentType.FILEMANAGER)
        1 -> AppDetailFragment.newInstance(AppDetailFragment.FragmentType.ALTEREL)
        2 -> AppDetailFragment.newInstance(AppDetailFragment.FragmentType.DOWNLOADER)
        else -> AppDetailFragment.newInstance(AppDetailFragment.FragmentType.FILEMANAGER)
    }


    /**
     * Fixed at 3, matching the three branches; the else branch is reached only if this grows.
     */
    private val count = 3
    override fun getCount(): Int {
        return count
    }
}
