/*
 * Holds a file name, a password flag and a password string as one value, compares and hashes
 * instances by all three fields, and implements Parcelable so an instance can travel inside an
 * Android Parcel or Bundle. writeToParcel and CREATOR must write and read the fields in the same
 * order: string, int, string.
 */
package com.torvefen.docskanner.ui

import android.os.Parcel
import android.os.Parcelable

class FileNameData(val fileName: String, val isPassword: Boolean, val filePassword: String) :
    Parcelable {

    val isPasswordProtected: Boolean get() = isPassword

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FileNameData) return false
        if (fileName != o.fileName) return false
        if (isPassword != o.isPassword) return false
        return filePassword == o.filePassword
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        // Combines the three field hashes with the usual multiplier of 31, so instances that are
        // equal under equals also get equal hash codes.
        result = 31 * result + isPassword.hashCode()
        result = 31 * result + filePassword.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileNameData(fileName=$fileName, isPassword=$isPassword, filePassword=$filePassword)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        // The flag is stored as an int, 1 for true and 0 for false; on reading, any nonzero value
        // becomes true.
        dest.writeInt(if (isPassword) 1 else 0)
        dest.writeString(filePassword)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileNameData> = object : Parcelable.Creator<FileNameData> {
            // Reads the fields back in writeToParcel's order; each `!!` throws a
            // NullPointerException if the parcel yields a null string at that spot.
            override fun createFromParcel(`in`: Parcel): FileNameData {
                return FileNameData(
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FileNameData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
