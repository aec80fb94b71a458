/*
 * Turns a server JSON object into a ParsedAdResponse, passing the request info through unchanged;
 * a missing key leaves its field null.
 */
package ads.util

import dramerex.ParsedAdResponse
import dramerex.optJsonObject
import dramerex.optJsonObjectArray
import dramerex.optString
import com.google.gson.JsonObject
import request.AdRequestInfo

object AdResponseParser {
  fun parseAdResponse(json: JsonObject, adRequest: AdRequestInfo?): ParsedAdResponse {
    val adHtml = json.get("ad_html")?.asString
    val adBaseUrl = json.get("ad_base_url")?.asString
    val adJson = json.get("ad_json")?.asJsonObject
    val adJsonAdMid =
      json.get("ad_json")?.asJsonObject.optJsonObjectArray("ads")?.optJsonObject(0)?.optString("ad_mid", "")
    val adJsonV3AdMid =
      json.get("ad_json")?.asJsonObject?.optJsonObjectArray("slots")?.optJsonObject(0)?.optJsonObjectArray("ads")?.optJsonObject(0)?.optString("ad_mid", "")
    // True only when the ad_mid at ad_json.slots[0].ads[0] is non-blank. For example, "x" gives
    // true, while " " or a missing key, which falls back to "", gives false.
    val isAdXAdResponse = !adJsonV3AdMid.isNullOrBlank()

    return ParsedAdResponse(
      adHtml,
      adRequest,
      adBaseUrl,
      adJson,
      adJsonAdMid,
      isAdXAdResponse
    )
  }
}
