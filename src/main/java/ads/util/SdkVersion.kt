package ads.util

/**
 * Provides SDK version information.
 *
 * The SDK version string has the form `K.C.V` where:
 * - "K" is the parent API version
 * - "C" is the community update version
 * - "V" is the GMPSDK version
 */
object SdkVersion {

  /**
   * This always returns "1.4.0".
   */
  fun getSdkVersion(): String {
    val parentApiVersion = 1
    val communityUpdateVersion = 4
    val gmpsdkVersion = 0
    return "$parentApiVersion.$communityUpdateVersion.$gmpsdkVersion"
  }

  /**
   * Builds the GMA SDK tag from the given GMA SDK version.
   *   E.g. "afma-sdk-a-v21.3.0"
   */
  fun buildGmaSdkTag(gmaVersion: String): String {
    // No validation is done, so an empty version gives "afma-sdk-a-v".
    return "afma-sdk-a-v${gmaVersion}"
  }
}
