/*
 * Sorts descending by the selected key by comparing b's key to a's, so null keys come last.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

public class KeySelectorComparator<T>(private val selector: (CloudFile) -> Comparable<T>?) : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int = compareValues(selector(b), selector(a))
}
