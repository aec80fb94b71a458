/*
 * Bundles app, SDK, device, adapter, storage, ad-slot and privacy state into one object whose
 * fields Gson writes under the keys given by SerializedName. The nineteen constructor values are
 * stored as read-only properties. Four more are set during construction: internalSdkVersion and
 * decagonVersion both copy sdkVersion, platform is a constant, and osVersion is read from the
 * running device. equals, hashCode and toString cover only the nineteen constructor values, so
 * instances built on devices with different OS releases still compare equal.
 */
package app.inspector

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class InspectorData(  `appInfo`:JsonObject,  `sdkVersion`:String,  `gesture`:String,  `isGamRegisteredTestDevice`:Boolean,
                                           `isSimulator`:Boolean,  `adapterData`:JsonArray,  `networkExtras`:String,  `serverData`:JsonObject,  `cldData`:JsonObject,  `uiStorage`:JsonObject,  `userStorage`:JsonObject,  `openAction`:String, 
 `adSlotData`:JsonObject,
                                           `applicationVolume`:Float,
                                           `applicationMuted`:Boolean,
                                           `maxAdContentRating`:String,
                                           `publisherFirstPartyIdEnabled`:Int,
                                           `privacy`:JsonObject,
                                           `plugin`:String) {
     @SerializedName("appInfo")
     val appInfo : JsonObject=appInfo
     @SerializedName("sdkVersion")
     val sdkVersion : String=sdkVersion
     @SerializedName("gesture")
     val gesture : String=gesture
     @SerializedName("isGamRegisteredTestDevice")
    val isGamRegisteredTestDevice : Boolean=isGamRegisteredTestDevice
     @SerializedName("isSimulator")
     val isSimulator : Boolean=isSimulator
     /**
      * Gson writes this under the key "adapters" rather than the property name, so JSON consumers
      * never see adapterData; cldData, userStorage and adSlotData below are renamed the same way.
      */
     @SerializedName("adapters")
     val adapterData : JsonArray=adapterData
     @SerializedName("networkExtras")
     val networkExtras : String=networkExtras
     @SerializedName("serverData")
     val serverData : JsonObject=serverData
     @SerializedName("cld")
     val cldData : JsonObject=cldData
     @SerializedName("uiStorage")
     val uiStorage : JsonObject=uiStorage
     @SerializedName("userDisk")
     val userStorage : JsonObject=userStorage
     @SerializedName("openAction")
     val openAction : String=openAction
     @SerializedName("adSlots")
     val adSlotData : JsonObject=adSlotData
     /**
      * Kept as a primitive Float, so it is never null and equals compares it with compareTo rather
      * than ==.
      */
     @SerializedName("applicationVolume")
    val applicationVolume : Float = applicationVolume
    @SerializedName("applicationMuted")
     val applicationMuted : Boolean=applicationMuted
     @SerializedName("maxAdContentRating")
     val maxAdContentRating : String=maxAdContentRating
     @SerializedName("publisherFirstPartyIdEnabled")
     val publisherFirstPartyIdEnabled:Int=publisherFirstPartyIdEnabled
     @SerializedName("privacy")
     val privacy: JsonObject=privacy

    @SerializedName("plugin")
    val plugin : String=plugin

    /**
     * Holds the same value as sdkVersion, written out under a second key; it takes no part in
     * equals, hashCode or toString.
     */
    @SerializedName("internalSdkVersion")
    internal val internalSdkVersion = sdkVersion

    /**
     * Reads internalSdkVersion, and Kotlin runs property initializers in declaration order, so
     * this declaration has to stay below that one or it will not compile.
     */
    @SerializedName("decagonVersion")
    internal val decagonVersion = internalSdkVersion

    @SerializedName("platform")
    internal val platform = "ANDROID"

    /**
     * Taken from the device when the object is built, not from any argument, so the serialized
     * value depends on where the instance was created.
     */
    @SerializedName("osVersion")
    internal val osVersion: String = Build.VERSION.RELEASE


    /**
     * Checks the nineteen constructor-supplied properties in turn and returns false at the first
     * mismatch. The JsonObject and JsonArray fields compare by content under Gson's equality, so
     * separately built trees with the same members count as equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other !is InspectorData) {
            return false
        }
        if (appInfo != other.appInfo) {
            return false
        }
        if (sdkVersion != other.sdkVersion) {
            return false
        }
        if (gesture != other.gesture) {
            return false
        }
        if (isGamRegisteredTestDevice != other.isGamRegisteredTestDevice) {
            return false
        }
        if (isSimulator != other.isSimulator) {
            return false
        }
        if (adapterData != other.adapterData) {
            return false
        }
        if (networkExtras != other.networkExtras) {
            return false
        }
        if (serverData != other.serverData) {
            return false
        }
        if (cldData != other.cldData) {
            return false
        }
        if (uiStorage != other.uiStorage) {
            return false
        }
        if (userStorage != other.userStorage) {
            return false
        }
        if (openAction != other.openAction) {
            return false
        }
        if (adSlotData != other.adSlotData) {
            return false
        }
        // compareTo uses a total order, unlike == on Float: two NaN volumes count as equal and
        // 0.0f differs from -0.0f. This keeps equals consistent with the bit-based Float.hashCode
        // used below.
        if (applicationVolume.compareTo(other.applicationVolume) != 0) {
            return false
        }
        if (applicationMuted != other.applicationMuted) {
            return false
        }
        if (maxAdContentRating != other.maxAdContentRating) {
            return false
        }
        if (publisherFirstPartyIdEnabled != other.publisherFirstPartyIdEnabled) {
            return false
        }
        if (privacy!= other.privacy) {
            return false
        }
        if (plugin != other.plugin) {
            return false
        }
        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Folds each property into the running total as 31 * result + hash, in the same order as
        // equals, so equal objects always hash alike. Int arithmetic wraps silently on overflow.
        // Example: if appInfo hashes to 2 and sdkVersion to 5, the first two steps give 31 * 2 + 5
        // = 67.
        var result = appInfo.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + gesture.hashCode()
        result = 31 * result + (if (isGamRegisteredTestDevice) 1 else 0)
        result = 31 * result + (if (isSimulator) 1 else 0)
        result = 31 * result + adapterData.hashCode()
        result = 31 * result + networkExtras.hashCode()
        result = 31 * result + serverData.hashCode()
        result = 31 * result + cldData.hashCode()
        result = 31 * result + uiStorage.hashCode()
        result = 31 * result + userStorage.hashCode()
        result = 31 * result + openAction.hashCode()
        result = 31 * result + adSlotData.hashCode()
        // Float.hashCode works from the value's bits, so NaN volumes hash alike and 0.0f and -0.0f
        // hash differently, matching the compareTo test in equals.
        result = 31 * result + applicationVolume.hashCode()
        result = 31 * result + (if (applicationMuted) 1 else 0)
        result = 31 * result + maxAdContentRating.hashCode()
        result = 31 * result + publisherFirstPartyIdEnabled.hashCode()
        result = 31 * result + privacy.hashCode()
        result = 31 * result + plugin.hashCode()

        return result
    }

    /**
     * Prints the same nineteen properties as equals, with the JSON values shown through their own
     * toString. The four derived keys never appear.
     */
    override fun toString(): String {
        return "InspectorData(appInfo=" +
                "$appInfo, " +
                "sdkVersion=" +
                "$sdkVersion, " +
                "gesture=" +
                "$gesture, " +
                "isGamRegisteredTestDevice=" +
                "$isGamRegisteredTestDevice, " +
                "isSimulator=" +
                "$isSimulator, " +
                "adapterData=" +
                "$adapterData, " +
                "networkExtras=" +
                "$networkExtras, " +
                "serverData=" +
                "$serverData, " +
                "cldData=" +
                "$cldData, " +
                "uiStorage=" +
                "$uiStorage, " +
                "userStorage=" +
                "$userStorage, " +
                "openAction=" +
                "$openAction, " +
                "adSlotData=" +
                "$adSlotData, " +
                "applicationVolume=" +
                "$applicationVolume, " +
                "applicationMuted=" +
                "$applicationMuted, " +
                "maxAdContentRating=" +
                "$maxAdContentRating, " +
                "publisherFirstPartyIdEnabled=" +
                "$publisherFirstPartyIdEnabled, " +
                "privacy=" +
                "$privacy, " +
                "plugin=" +
                plugin +
                ")"
    }


}
