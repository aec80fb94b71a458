package ads.util

import dramerex.ji3
import dramerex.rw0
import dramerex.xu0
import dramerex.yu0

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/** Utility class containing methods to extract information from various ad-related strings. */
internal object AdUtils {

  private const val FALLBACK_DEVICE_ID_HASH = "B3EEABB8EE11C2BE770B684D95219ECB"

  /**
   * Appends the given "ms" query parameter to the URI. If a partial ad url ("adurl" is expected to
   * be in the query) can not be found, it is appended at the end, otherwise it is inserted before
   * the partial ad URL.
   */
  fun Uri.appendMsParam(parameterValue: String): Uri {
    val msParam = "ms"
    val uri = this.toString()
    val adUrl = "&adurl"
    var msIndex = uri.indexOf(adUrl)
    if (msIndex == -1) {
      // When adurl is the first parameter, "?adurl=" matches instead, so "?adurl=y" becomes
      // "?ms=v&adurl=y".
      msIndex = uri.indexOf("?adurl=")
    }
    if (msIndex != -1) {
      // The capacity covers the old text, the name and the value, plus the two added characters
      // "=" and "&".
      val stringBuilder =
        StringBuilder(uri.length + msParam.length + parameterValue.length + 2)
      stringBuilder
        .append(uri.substring(0, msIndex + 1))
        .append(msParam)
        .append("=")
        .append(parameterValue)
        .append("&")
        .append(uri.substring(msIndex + 1))
      // This path splices parameterValue in exactly as given, and the result is parsed again.
      return Uri.parse(stringBuilder.toString())
    }
    // With no adurl present, Uri.Builder appends "ms" as the last parameter and encodes the value.
    return this.buildUpon().appendQueryParameter(msParam, parameterValue).build()
  }

  /**
   * Extracts the query parameters of a hierarchical [uri], skipping blank parameter names. Opaque
   * URIs yield an empty map.
   */
  fun getQueryParameters(uri: Uri): Map<String, String?> =
    if (uri.isOpaque) {
      mapOf()
    } else {
      // For a repeated name, getQueryParameter returns only its first value, so duplicates
      // collapse to one entry.
      uri.queryParameterNames
        .asSequence()
        .filter { it.isNotBlank() }
        .associateWith { uri.getQueryParameter(it) }
    }

  fun extractAppIdFirstGroup(applicationId: String): String? {
    // This returns null when nothing matches, and also when group 1 did not take part in the
    // match.
    val matchResult = rw0.h.find(applicationId) ?: return null
    return matchResult.groups[1]?.value
  }

  fun extractAppIdSecondGroup(applicationId: String): String? {
    val matchResult = rw0.h.find(applicationId) ?: return null
    return matchResult.groups[2]?.value
  }

  fun extractAdUnitFirstGroup(adUnitId: String): String? {
    val matchResult = rw0.i.find(adUnitId) ?: return null
    return matchResult.groups[1]?.value
  }

  /** Checks if a specific permission has been granted to the app. */
  fun isPermissionGranted(context: Context, permissionName: String): Boolean =
    context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED

  /**
   * Converts the given timestamp (in milliseconds since Unix epoch) to an
   * [SystemClock.elapsedRealtime] based [Duration].
   */
  fun QueryIdClock.timestampToElapsedRealTime(unixEpochTimeMillis: Long): Duration {
    // Calculate elapsed time in milliseconds since the given Unix epoch time.
    val millisSinceUnixEpochTime = System.currentTimeMillis() - unixEpochTimeMillis
    // Subtract the elapsed time from the Android SystemClock.
    val elapsedTime = (SystemClock.elapsedRealtime() - millisSinceUnixEpochTime).milliseconds
    // Example: now is 1,000,000 epoch ms and the timestamp is 999,000, so 1,000 ms have passed;
    // with elapsedRealtime 50,000 the result is 49,000 ms. A timestamp from before boot gives a
    // negative value.
    return elapsedTime
  }

  /**
   * Returns the cached device ID hash, computing it from the MD5 hash of the Android ID or using a
   * fallback hash when needed.
   */
  fun getDeviceIdHash(context: Context): String? {
    // The value is computed only while get() returns null; after that the stored value is
    // returned.
    if (rw0.g_2.get() == null) {
      val gid =
        if (DeviceIdPolicy.useFallbackDeviceId() == false) {
          val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
          // A null or empty Android ID uses the fixed fallback hash instead of hashing nothing.
          if (androidId.isNullOrEmpty()) {
              FALLBACK_DEVICE_ID_HASH
          } else {
              md5Hex(androidId)
          }
        } else {
            FALLBACK_DEVICE_ID_HASH
        }
      rw0.g_2.set(gid)
    }
    return rw0.g_2.get()
  }

  /** Returns the upper-case hex MD5 hash of [string], or `null` if MD5 is unavailable. */
  fun md5Hex(string: String): String? {
    // This tries twice on NoSuchAlgorithmException, then returns null.
    repeat(2) {
      try {
        val md = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray() encodes as UTF-8.
        val digest = md.digest(string.toByteArray())
        // Signum 1 keeps the number non-negative, and %032X pads leading zeros so the result is
        // always 32 upper-case hex digits.
        val bigInt = BigInteger(1, digest)
        return String.format(Locale.US, "%032X", bigInt)
      } catch (e: NoSuchAlgorithmException) {
        // Try once more before giving up.
      }
    }
    return null
  }

  /**
   * Safely extracts the substring of the first non-null, non-empty capturing group.
   *
   * Example: For a regex `"(\\d{3})|(\\d{3})"` and a target `"456"`, this will return `"456"`.
   *
   * @param stringToMatch The string to search within.
   * @return The value of the first non-null, non-empty capturing group, or `null` if no match,
   *   not enough groups, or all subsequent groups are null/blank.
   */
  fun matchFirstGroup(regexString: String, stringToMatch: String): String? {
    // The pattern is compiled on every call, and find takes the first match anywhere in the
    // string.
    val result = Regex(regexString).find(stringToMatch) ?: return null

    // Early exit if there isn't a group of more than 1.
    if (result.groupValues.size < 2) {
      return null
    }

    // Start the loop from 1 to skip the entire-match group (which is at index 0).
    for (i in 1 until result.groupValues.size) {
      val value = result.groupValues[i]
      // Groups that did not take part in the match show up as "" in groupValues, so they are
      // skipped like blank ones.
      if (!value.isBlank()) {
        return value
      }
    }

    return null
  }

  private object Locales {
    /**
     * An empty string stands for an absent language or country.
     */
    const val LOCALE_NOT_FOUND = ""
    const val LOCALE_ZH_CN = "zh-CN"
    const val LOCALE_ZH_TW = "zh-TW"
    const val LOCALE_ZH = "zh"
    const val LOCALE_EN = "en"
    const val LOCALE_ES = "es"
    const val LOCALE_FR = "fr"
    const val LOCALE_PT = "pt"
  }

  private object Countries {
    const val COUNTRY_NOT_FOUND = ""

    // Countries supported by Locales.ZH
    const val COUNTRY_HK = "HK"

    // Countries supported by Locales.EN
    const val COUNTRY_AU = "AU"
    const val COUNTRY_IN = "IN"

    // Countries supported by Locales.ES
    const val COUNTRY_MX = "MX"

    // Countries supported by Locales.FR
    const val COUNTRY_CA = "CA"
  }

  /** Builds a locale tag from the given [language] and [country]. */
  fun getLocaleTag(language: String?, country: String?): String {
    var currentLocale = language ?: Locales.LOCALE_NOT_FOUND
    // Locale.US keeps upper-casing independent of the device locale.
    val currentCountry = country?.uppercase(Locale.US) ?: Countries.COUNTRY_NOT_FOUND

    // Only the exact language "zh" reaches this branch; "zh-hans" and similar values go to the
    // mappings below.
    if (currentLocale == Locales.LOCALE_ZH) {
      // TW or CN
      if (currentCountry == "CN" || currentCountry == "TW") {
        return "$currentLocale-$currentCountry"
      }
      // Without a CN or TW country, the device default locale decides, including its script, e.g.
      // "zh_CN_#Hans". If neither matches, execution falls through, so "zh" with "HK" becomes
      // "zh-hk".
      val serverRequestLocale = Locale.getDefault().toString()
      if (
        serverRequestLocale.contains("CN", ignoreCase = true) ||
          serverRequestLocale.contains("Hans", ignoreCase = true)
      ) {
        return Locales.LOCALE_ZH_CN
      }
      if (
        serverRequestLocale.contains("TW", ignoreCase = true) ||
          serverRequestLocale.contains("Hant", ignoreCase = true)
      ) {
        return Locales.LOCALE_ZH_TW
      }
    }

    // Otherwise just construct the locale tag string.
    // language tags handling
    if (currentLocale.equals("zh-hans", ignoreCase = true) || currentLocale.equals("zh-cn", ignoreCase = true)) {
      currentLocale = Locales.LOCALE_ZH_CN
    } else if (currentLocale.equals("zh-hant", ignoreCase = true) ||
               currentLocale.equals("zh_hant", ignoreCase = true)) {
      currentLocale = Locales.LOCALE_ZH_TW
    } else if (currentLocale == "he") {
      // Only exact lower-case "he" is mapped to "iw".
      currentLocale = "iw"
    } else if (currentLocale.equals("pt-pt", ignoreCase = true)) {
      currentLocale = Locales.LOCALE_PT
    } else if (currentLocale.equals("en-gb", ignoreCase = true)) {
      currentLocale = Locales.LOCALE_EN
    } else if (currentCountry != Countries.COUNTRY_NOT_FOUND) {
      currentLocale = appendRegionTag(currentLocale, currentCountry)
    }
    return currentLocale
  }

  fun appendRegionTag(language: String, region: String): String {
    // Validate and capitalize the country according to the list of specially-supported locales.
    val validRegion =
      when {
        // Only these language and region pairs keep their region, and the language must match
        // exactly. For example, ("en", "AU") gives "en-au", while ("en", "GB") gives "en".
        language == Locales.LOCALE_ZH && region == Countries.COUNTRY_HK -> true
        language == Locales.LOCALE_EN &&
          (region == Countries.COUNTRY_AU || region == Countries.COUNTRY_IN) -> true
        language == Locales.LOCALE_ES && region == Countries.COUNTRY_MX -> true
        language == Locales.LOCALE_FR && region == Countries.COUNTRY_CA -> true
        else -> false
      }

    // Append the region tag if supported.
    if (region.isNotEmpty() && validRegion) {
      // The region is lower-cased here, unlike in "zh-CN" and "zh-TW".
      return "$language-${region.lowercase(Locale.US)}"
    }
    return language
  }

  /**
   * Executes the given suspendable block of code within a timeout.
   *
   * The result of the block is wrapped in [xu0]. If the timeout is exceeded, the exception is
   * reported and wrapped in [yu0] instead of being thrown.
   *
   * @param timeoutMillis The timeout period in milliseconds.
   * @param block The coroutine block to execute.
   */
  internal suspend fun <T> withTimeoutResult(
    timeoutMillis: Long,
    block: suspend () -> T,
  ) =
    try {
      // On timeout, withTimeout cancels the block and throws TimeoutCancellationException, which
      // becomes a yu0 below. Any other exception propagates.
      xu0(withTimeout(timeoutMillis) { block() })
    } catch (e: TimeoutCancellationException) {
      val error = yu0(e, 1)
      // Report the timeout exception.
      val reporter = ji3.a()
      reporter.e().m = false
      reporter.a(e)
      error
    }
}
