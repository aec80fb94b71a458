/*
 * Holds one listed document's path, name, timestamp, size and expanded flag, with derived display
 * strings, and writes and reads them through Parcel so it can pass between Android components;
 * path and imagePath follow any updateImagePath call.
 */
package com.torvefen.docskanner.ui.views.docs

import android.os.Parcel
import android.os.Parcelable

data class DocModel(
    var filePath: String,
    val name: String,
    val dateAndTime: String?,
    val sizeMagnitude: String?,
    val sizeUnit: String?,
    var isExpanded: Boolean,
    val isTxtPdf: Boolean = false
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel; booleans go as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(name)
        dest.writeString(dateAndTime)
        dest.writeString(sizeMagnitude)
        dest.writeString(sizeUnit)
        dest.writeInt(if (isExpanded) 1 else 0)
        dest.writeInt(if (isTxtPdf) 1 else 0)
    }

    val title: String get() = name
    val subtitle: String get() = listOfNotNull(sizeMagnitude, sizeUnit).joinToString(" ")
    /**
     * Splits at the first space: "a b c" gives date "a" and time "b c"; with no space, date is the
     * whole string and time is empty.
     */
    val date: String? get() = dateAndTime?.substringBefore(' ')
    val time: String? get() = dateAndTime?.substringAfter(' ', "")
    val size: String? get() = sizeMagnitude
    val unit: String? get() = sizeUnit

    val path: String get() = filePath
    fun imagePath(): String = filePath
    fun updateImagePath(path: String) {
        filePath = path
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DocModel> {
        override fun createFromParcel(parcel: Parcel) = DocModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<DocModel>(size)
    }
}
