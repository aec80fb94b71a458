/*
 * Reads a click configuration from JSON into a v03, with an empty string or false as the default
 * for each field, and returns v03() if any step throws.
 */
package ads.util

import dramerex.dl1
import dramerex.v03

import com.google.gson.JsonObject

import java.util.ArrayList

/** Parses a [v03] from [json]; falls back to a default [v03] if parsing fails. */
fun fromJson(json: JsonObject): v03 {
  val config =
    try {
      val clickString = dl1.a(json, "click_string", "")
      val reportUrl = dl1.a(json, "report_url", "")
      val nonMaliciousReportingEnabled =
        dl1.a(json, "non_malicious_reporting_enabled", false)
      val protectionEnabled = dl1.a(json, "protection_enabled", false)
      // A missing allowed_headers array leaves allowedHeaders empty rather than failing.
      val allowedHeadersJsonArray = dl1.e(json, "allowed_headers")
      val allowedHeaders = ArrayList<String>()
      if (allowedHeadersJsonArray != null) {
        for (elem in allowedHeadersJsonArray) {
          // Elements whose asString is null are skipped.
          elem.asString?.let { element -> allowedHeaders.add(element) }
        }
      }
      v03(
        clickString,
        reportUrl,
        nonMaliciousReportingEnabled,
        protectionEnabled,
        allowedHeaders
      )
    } catch (e: Exception) {
      // The failure is recorded on ExceptionLog before null is returned, so the caller never sees
      // the exception.
      ExceptionLog.of(e, "t", e).messages.add(e.message ?: e.javaClass.getName())
      null
    }
  // A null config means parsing failed, so a default v03 is returned.
  return config ?: v03()
}
