/*
 * Wraps another comparator and breaks its ties by file name, lowercased with Locale.ROOT, so items
 * with equal keys still sort alphabetically.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile
import java.util.Locale

public class FallbackNameComparator(private val comparator: Comparator<CloudFile>) : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int {
        val baseRes = comparator.compare(a, b)
        return if (baseRes != 0) baseRes else compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT))
    }
}
