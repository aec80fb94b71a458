/*
 * Holds one media item's store fields: row id, uri, MIME type, dates, orientation, data path and a
 * tag. Equality has two modes, switched by the inherited selected flag. Items whose flags differ
 * are never equal; selected items compare by their FileInfo, and unselected ones compare by uri
 * ignoring case. hashCode follows the same split, so items that are equal hash alike in sets and
 * maps.
 */
package com.simplemobiletools.commons;

import java.io.Serializable;
import java.util.Locale;

public class MediaStoreData extends PhotoBaseFile implements Serializable {
    public final long rowId;
    public final String uri;
    public final String mimeType;
    public final long dateModified;
    public final int orientation;
    public final long dateTaken;
    public final String data;
    /**
     * dateAdded and newTag are the only mutable fields; every other value is fixed at
     * construction.
     */
    public long dateAdded;
    public String newTag;

    public MediaStoreData(final long rowId, final String uri, final long dateAdded, final String mimeType, final long dateTaken, final long dateModified, final int orientation, final String data, final String newTag) {
        this.rowId = rowId;
        this.uri = uri;
        this.dateModified = dateModified;
        this.mimeType = mimeType;
        this.orientation = orientation;
        this.dateTaken = dateTaken;
        this.data = data;
        this.dateAdded = dateAdded;
        this.newTag = newTag;
    }

    @Override
    public boolean equals(Object o) {
        // The selected flags are compared first, so the same uri with different selection states
        // counts as two distinct items.
        if (selected != ((MediaStoreData)o).selected) {
            return false;
        }
        if (selected) {
            FileInfo fileInfo1 = ((MediaStoreData)o).getFileInfo();
            FileInfo fileInfo2 = this.getFileInfo();
            return fileInfo1.equals(fileInfo2);
        } else {
            MediaStoreData item = (MediaStoreData)o;
            return uri.equalsIgnoreCase(item.uri);
        }
    }

    @Override
    public int hashCode() {
        if (selected) {
            return this.getFileInfo().hashCode();
        } else {
            return uri.toLowerCase(Locale.ROOT).hashCode();
        }
    }

    @Override
    public String toString() {
        // Leaves out data and dateAdded, and prints a fixed type value instead of a field.
        return "MediaStoreData{" +
                "rowId=" + rowId +
                ", uri=" + uri +
                ", mimeType='" + mimeType + '\'' +
                ", dateModified=" + dateModified +
                ", orientation=" + orientation +
                ", type=16843169" +
                ", dateTaken=" + dateTaken +
                ", newTag=" + newTag +
                '}';
    }
}
