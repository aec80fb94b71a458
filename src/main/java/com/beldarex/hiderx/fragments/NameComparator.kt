/*
 * Orders HiddenFiles by updateTime in ascending order, using compareValues.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles

class NameComparator : Comparator<HiddenFiles> {
    override fun compare(o1: HiddenFiles, o2: HiddenFiles): Int {
        return compareValues(o1.updateTime, o2.updateTime)
    }
}
