/*
 * Holds one transfer task's state and parcels it field by field. createFromParcel must read in
 * exactly the order writeToParcel writes, because a Parcel keeps no field names.
 */
package shareit.sharekar.midrop.easyshare.copydata.dataclass

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class TaskDataClass(
    val name: String,
    var path: String?,
    val size: String,
    var isSent: Boolean?,
    var isCompleted: Boolean,
    var type: String?,
    var imageUri: Uri?,
    var icon: Bitmap?,
    val id: String,
    var progress: String?,
    var sentGroupId: String?,
    var sizeInMillisec: Long,
    var isStarted: Boolean,
    var isFailed: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(size)
        // A nullable Boolean goes out as a presence int, then the value only when present: null
        // writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (isSent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSent == true) 1 else 0)
        }
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeString(type)
        dest.writeParcelable(imageUri, flags)
        // The Bitmap is written as a Parcelable, matching the readParcelable call in the same
        // position on the reading side.
        dest.writeParcelable(icon, flags)
        dest.writeString(id)
        dest.writeString(progress)
        dest.writeString(sentGroupId)
        dest.writeLong(sizeInMillisec)
        dest.writeInt(if (isStarted) 1 else 0)
        // This uses the same presence-then-value encoding as isSent, and createFromParcel reads
        // the second int only when the first is nonzero.
        if (isFailed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFailed == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TaskDataClass> {
        override fun createFromParcel(parcel: Parcel): TaskDataClass {
            // The arguments follow the write order. name, size and id must be non-null, so a
            // parcel holding null in any of those slots throws on the !!.
            return TaskDataClass(
                parcel.readString()!!, parcel.readString(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(TaskDataClass::class.java.classLoader),
                parcel.readParcelable(TaskDataClass::class.java.classLoader),
                parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaskDataClass?> {
            return arrayOfNulls(size)
        }
    }


}
