/*
 * Orders entries ascending by updateTimeStamp; compareValues puts a null value before any non-null
 * one.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.FileDataClass

class FileNameComparator : Comparator<FileDataClass> {
    override fun compare(o: FileDataClass, o1: FileDataClass) : Int {
        return compareValues(o.updateTimeStamp, o1.updateTimeStamp)
    }
}
