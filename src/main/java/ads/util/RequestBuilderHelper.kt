/*
 * Wraps a RequestHelperBuilder in a new RequestHelperComponent on each create call.
 */
package ads.util

import dramerex.RequestHelperComponent

/** Creates a [RequestHelperComponent]. */
object RequestBuilderHelper {
  fun create(builder: RequestHelperBuilder): RequestHelperComponent {
    return RequestHelperComponent(builder)
  }
}
