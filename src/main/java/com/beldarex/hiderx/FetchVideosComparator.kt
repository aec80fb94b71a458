package com.beldarex.hiderx

import com.beldarex.hiderx.database.HiddenFiles

// Orders hidden files by ascending update time.
internal class FetchVideosComparator : Comparator<HiddenFiles> {
    /**
     * compareValues puts a null update time before any non-null one.
     */
    override fun compare(p1: HiddenFiles, p2: HiddenFiles): Int {
        return compareValues(p1.updateTime, p2.updateTime)
    }
}
