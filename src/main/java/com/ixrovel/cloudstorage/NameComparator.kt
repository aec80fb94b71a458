/*
 * Orders files by name, ignoring case; lowercasing with Locale.ROOT keeps the order independent of
 * the device locale.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile
import java.util.Locale

public class NameComparator : Comparator<CloudFile> {
    public override fun compare(a: CloudFile, b: CloudFile): Int = compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT))
}
