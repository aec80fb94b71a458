/*
 * Static factory passing an AdRequestBuilder straight to the zi constructor.
 */
package ads.util

import dramerex.zi

object AdRequestFactory {
    @JvmStatic
    fun create(builder: AdRequestBuilder): zi = zi(builder)
}
