/*
 * Exposes the language map, calling Languages.map() again on every read.
 */
package subtitle

import app.ads2.Languages

object LanguageCatalog {
    val languages: Map<String, String>
        get() = Languages.map()
}
