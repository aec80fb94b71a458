/*
 * Wraps a RequestBuilder in a new RequestComponent on each create call.
 */
package ads.util

import dramerex.RequestComponent

/** Creates a [RequestComponent]. */
object RequestFactory {
  fun create(builder: RequestBuilder): RequestComponent {
    return RequestComponent(builder)
  }
}
