/*
 * Defines a request type that is also a Future, and finds it among a Fuel request's enabled
 * features, keyed by this class's canonical name.
 */
package app.request

import com.github.kittinunf.fuel.core.Request
import java.util.concurrent.Future

abstract class CancellableRequest : Request, Future<Any> {
    companion object {

        val canonicalName: String = CancellableRequest::class.java.canonicalName

        fun findCancellable(request: Request): CancellableRequest? =
            request.enabledFeatures[canonicalName] as? CancellableRequest
    }
}
