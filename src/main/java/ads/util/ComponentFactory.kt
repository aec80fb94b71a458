/*
 * Wraps a ComponentBuilder in a new kg3 on each call.
 */
package ads.util

import dramerex.kg3

fun create(builder: ComponentBuilder): kg3 = kg3(builder)
