/*
 * Wraps the request in Fuel's RequestTask so it can be submitted as a Callable.
 */
package app.request

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.requests.RequestTask
import java.util.concurrent.Callable

fun Request.toTask(): Callable<*> = RequestTask(this)
