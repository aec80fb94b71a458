/*
 * Looks up an AdFormat by lowercased name, returning null for unknown names.
 */
package ads.util

import dramerex.AdFormat

object AdFormatParser {
  fun fromFormatName(format: String): AdFormat? {
    return AdFormat.formatsByName[format.lowercase()]
  }
}
