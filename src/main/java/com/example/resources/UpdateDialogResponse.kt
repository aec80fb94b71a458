/*
 * Holds the JSON for an update prompt: Gson fills the ten fields by their @SerializedName keys,
 * and @Expose keeps them when Gson is set to exclude unannotated fields. Only the action URL, the
 * new-app flag and the in-app flag can be read from outside; the other fields serve equals,
 * hashCode and toString. Being Serializable lets the object travel in an Intent or Bundle.
 */
package com.example.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateDialogResponse(
    @SerializedName("text_1")
    @Expose
    private var text1: String?,
    @SerializedName("text_2")
    @Expose
    private var text2: String?,
    @SerializedName("is_for_new_app")
    @Expose
    private var isForNewApp: Boolean?,
    @SerializedName("is_skip_btn_visible")
    @Expose
    private var isSkipBtnVisible: Boolean?,
    @SerializedName("action_btn_text")
    @Expose
    private var actionBtnText: String?,
    @SerializedName("is_inapp_update")
    @Expose
    private var isInAppUpdate: Boolean?,
    @SerializedName("is_force_update")
    @Expose
    private var isForceUpdate: Boolean?,
    @SerializedName("image_url")
    @Expose
    private var imageUrl: String,
    @SerializedName("action_btn_url")
    @Expose
    private var actionBtnUrl: String,
    @SerializedName("version_code")
    @Expose
    private var versionCode: String
) : Serializable {

    fun getActionBtnUrl(): String {
        return actionBtnUrl
    }

    fun getIsForNewApp(): Boolean? {
        return isForNewApp
    }

    fun getIsInAppUpdate(): Boolean? {
        return isInAppUpdate
    }

    /**
     * Value equality over all ten fields; == on the nullable ones treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateDialogResponse) return false

        if (text1 != other.text1) return false
        if (text2 != other.text2) return false
        if (isForNewApp != other.isForNewApp) return false
        if (isSkipBtnVisible != other.isSkipBtnVisible) return false
        if (actionBtnText != other.actionBtnText) return false
        if (isInAppUpdate != other.isInAppUpdate) return false
        if (isForceUpdate != other.isForceUpdate) return false
        if (imageUrl != other.imageUrl) return false
        if (actionBtnUrl != other.actionBtnUrl) return false
        if (versionCode != other.versionCode) return false

        return true
    }

    /**
     * Consistent with equals: each field is folded in as result times 31 plus its hash, with nulls
     * counting as 0. For example, text1 "a" (hash 97) followed by a null text2 gives 97 * 31 =
     * 3007 after two steps. It calls hashCode directly on imageUrl, actionBtnUrl and versionCode,
     * so those must be non-null.
     */
    override fun hashCode(): Int {
        var result = text1?.hashCode() ?: 0
        result = 31 * result + (text2?.hashCode() ?: 0)
        result = 31 * result + (isForNewApp?.hashCode() ?: 0)
        result = 31 * result + (isSkipBtnVisible?.hashCode() ?: 0)
        result = 31 * result + (actionBtnText?.hashCode() ?: 0)
        result = 31 * result + (isInAppUpdate?.hashCode() ?: 0)
        result = 31 * result + (isForceUpdate?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + actionBtnUrl.hashCode()
        result = 31 * result + versionCode.hashCode()
        return result
    }

    /**
     * Prints every field, showing null values as "null".
     */
    override fun toString(): String {
        return "UpdateDialogResponse(text1=$text1, text2=$text2, isForNewApp=$isForNewApp, isSkipBtnVisible=$isSkipBtnVisible, actionBtnText=$actionBtnText, isInAppUpdate=$isInAppUpdate, isForceUpdate=$isForceUpdate, imageUrl=$imageUrl, actionBtnUrl=$actionBtnUrl, versionCode=$versionCode)"
    }
}
