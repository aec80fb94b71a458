/*
 * Orders HiddenFiles entries by updateTime, smallest first; no name field is compared.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles

class HiddenFileNameComparator : Comparator<HiddenFiles> {

    override fun compare(o1: HiddenFiles, o2: HiddenFiles): Int {
        return compareValues(o1.updateTime, o2.updateTime)
    }

}
