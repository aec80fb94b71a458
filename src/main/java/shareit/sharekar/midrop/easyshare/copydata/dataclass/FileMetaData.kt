/*
 * Carries a picked file's path, name, thumbnail Uri, icon and type across a Parcel. writeToParcel
 * flattens the icon to a Bitmap, and Creator reads the fields back in the same order, rebuilding
 * the icon as a BitmapDrawable.
 */
package shareit.sharekar.midrop.easyshare.copydata.dataclass

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.toBitmap

data class FileMetaData(
    val path: String?,
    val name: String?,
    val imageUri: Uri?,
    val icon: Drawable?,
    val type: String?
) : Parcelable {
    /**
     * Takes the type first and passes it on as the last primary argument, so tag becomes type.
     */
    constructor(
        tag: String,
        absoluteFilePath: String?,
        fileName: String?,
        thumbnailUri: Uri?,
        displayText: Drawable?
    ) : this(absoluteFilePath, fileName, thumbnailUri, displayText, tag)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(name)
        dest.writeParcelable(imageUri, flags)
        // The Drawable is written as a Bitmap or null, so whatever Drawable went in comes back as
        // a BitmapDrawable with no Resources.
        dest.writeValue(icon?.toBitmap())
        dest.writeString(type)

    }

    companion object {
        @JvmField
        val CREATOR = Creator()

    }

    class Creator : Parcelable.Creator<FileMetaData> {
        override fun createFromParcel(parcel: Parcel): FileMetaData {
            return FileMetaData(
                path = parcel.readString(),
                name = parcel.readString(),
                imageUri = parcel.readParcelable(FileMetaData::class.java.classLoader),
                icon = (parcel.readValue(FileMetaData::class.java.classLoader) as Bitmap?)?.let { BitmapDrawable(null, it) },
                type = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FileMetaData?> {
            return arrayOfNulls(size)
        }

    }

}
