/*
 * Orders HiddenFiles by updateTime, smallest first, returning a negative, zero or positive result
 * from compareValues.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles

import java.util.Comparator

class HiddenFileComparator : Comparator<HiddenFiles> {
    override fun compare(o1: HiddenFiles, o2: HiddenFiles): Int {
        return compareValues(o1.updateTime, o2.updateTime)
    }

}
