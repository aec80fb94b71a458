/*
 * Holds eight nullable, mutable fields under Gson keys: AdRequest signals, a URL, a POST body, an
 * error text, a cookie flag, a request id and two parameter strings. Equality and hash cover all
 * eight in declaration order, and toString prints every one of them.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class ClientRequestBuildingData(
    @SerializedName("signals")
    var signals: AdRequest? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("post_body")
    var postBody: String? = null,
    @SerializedName("error")
    var error: String? = null,
    @SerializedName("cookies_include")
    var cookiesInclude: Boolean? = null,
    @SerializedName("request_id")
    var requestId: String? = null,
    @SerializedName("params")
    var params: String? = null,
    @SerializedName("c_params")
    var cParams: String? = null
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ClientRequestBuildingData) return false

        // Comparing signals calls AdRequest's own equals, so that type's definition decides
        // whether two instances can match.
        if (signals != o.signals) return false
        if (url != o.url) return false
        if (postBody != o.postBody) return false
        if (error != o.error) return false
        if (cookiesInclude != o.cookiesInclude) return false
        if (requestId != o.requestId) return false
        if (params != o.params) return false
        if (cParams != o.cParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the next multiply by 31, so an all-null instance
        // hashes to 0.
        var result = signals?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (postBody?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (cookiesInclude?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (cParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClientRequestBuildingData(" +
            "signals=$signals, " +
            "url=$url, " +
            "postBody=$postBody, " +
            "error=$error, " +
            "cookiesInclude=$cookiesInclude, " +
            "requestId=$requestId, " +
            "params=$params, " +
            "cParams=$cParams" +
        ")"
    }

}
