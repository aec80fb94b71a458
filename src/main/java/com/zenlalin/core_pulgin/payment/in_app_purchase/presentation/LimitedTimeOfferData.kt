/*
 * Holds a limited-time offer's pack name, image, message, product IDs, subscription type and
 * validity, read from JSON by Gson and passed between Android components as a Parcelable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them, so the two
 * change together.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LimitedTimeOfferData(

    @SerializedName("Pack Name") val packName: String = "",
    @SerializedName("offer_bg_img") val offerBgImg: String = "",
    @SerializedName("offer_msg") val offerMsg: String = "",
    @SerializedName("ProductID_Price")var productIdPrice: String = "",
    @SerializedName("ProductID_Purchase")var productIPurchase: String = "",
    @SerializedName("SUB_TYPE")val subType: String = "true",
    @SerializedName("offer_validity")val offerValidityInString: String = "",
    @SerializedName("offer_validity_msg") val offerValidityMsg: String = "",

    val offerValidity: Long = 0,
    /*this variable track if limited time offer expired or not*/
    var isOfferExpired: Boolean = true

) : Parcelable {

    /**
     * Each readString is forced non-null with !!, so a null string in the parcel throws; any
     * nonzero int restores isOfferExpired as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packName)
        parcel.writeString(offerBgImg)
        parcel.writeString(offerMsg)
        parcel.writeString(productIdPrice)
        parcel.writeString(productIPurchase)
        parcel.writeString(subType)
        parcel.writeString(offerValidityInString)
        parcel.writeString(offerValidityMsg)
        parcel.writeLong(offerValidity)
        // The boolean goes into the parcel as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isOfferExpired) 1 else 0)
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field by name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LimitedTimeOfferData> {
        override fun createFromParcel(parcel: Parcel): LimitedTimeOfferData {
            return LimitedTimeOfferData(parcel)
        }

        override fun newArray(size: Int): Array<LimitedTimeOfferData?> {
            return arrayOfNulls(size)
        }
    }
}
