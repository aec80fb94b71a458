/*
 * Gson-mapped language entry whose three nullable strings stay null when the JSON lacks their
 * keys; getters expose them, and equality and hashing use all three.
 */
package app.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Language {
    @SerializedName("language_name")
    @Expose
    private var languageName: String? = null

    @SerializedName("language_code")
    @Expose
    private var languageCode: String? = null

    @SerializedName("language_name_in_eng")
    @Expose
    private var languageNameInEng: String? = null

    fun getLanguageName(): String? {
        return this.languageName
    }

    fun getLanguageNameInEng(): String? {
        return this.languageNameInEng
    }

    fun getLanguageCode(): String? {
        return languageCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false
        // Equal only when name, code and English name all match, and two nulls count as a match.
        return this.languageName == other.languageName && this.languageCode == other.languageCode && this.languageNameInEng == other.languageNameInEng
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String gives 0, so a Language with all fields null hashes to
        // 0 instead of throwing.
        return ((this.languageName.hashCode() * 31 + this.languageCode.hashCode()) * 31 + this.languageNameInEng.hashCode())
    }

    override fun toString(): String {
        return "Language(languageName=" + this.languageName + ", langugaeCode=" + this.languageCode + ", languageNameInEng=" + this.languageNameInEng + ")"
    }
}
