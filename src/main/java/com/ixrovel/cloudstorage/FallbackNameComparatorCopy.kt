/*
 * Has the same tie-breaking as FallbackNameComparator: the wrapped comparator decides first, and
 * only a zero result falls back to lowercase name order.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile
import java.util.Locale

public class FallbackNameComparatorCopy(private val comparator: Comparator<CloudFile>) : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int {
        val baseRes = comparator.compare(a, b)
        return if (baseRes != 0) baseRes else compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT))
    }
}
