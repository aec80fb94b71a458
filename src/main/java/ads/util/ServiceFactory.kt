/*
 * Wraps a ServiceBuilder in a new wh2 on each call.
 */
package ads.util

import dramerex.wh2

fun create(builder: ServiceBuilder): wh2 = wh2(builder)
