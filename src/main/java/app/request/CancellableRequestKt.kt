/*
 * Reports false when the request has no cancellable feature attached.
 */
package app.request

import com.github.kittinunf.fuel.core.Request

val Request.isCancelled: Boolean
    get() = CancellableRequest.findCancellable(this.request)?.isCancelled() ?: false
