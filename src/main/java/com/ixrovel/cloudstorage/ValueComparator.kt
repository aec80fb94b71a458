/*
 * Orders files by sizeBytes ascending, smallest first.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

public class ValueComparator : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int = compareValues(a.sizeBytes, b.sizeBytes)
}
