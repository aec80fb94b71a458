/*
 * Orders files by modifiedTimeMillis ascending; a missing time counts as 0 and sorts first.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

public class NullableLongComparator : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int = compareValues(a.modifiedTimeMillis ?: 0L, b.modifiedTimeMillis ?: 0L)
}
