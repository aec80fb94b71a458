/*
 * Supplies size and iteration for serializers whose value is a Kotlin Collection by delegating to
 * the collection itself, leaving the descriptor, builder and insertion to subclasses.
 */
package app.serialization2

import kotlinx.serialization.KSerializer

internal abstract class CollectionSerializer<Element : Any, Collection : kotlin.collections.Collection<Element>, Builder : Any>(
    element: KSerializer<Element>
) : AbstractElementSerializer<Element, Collection, Builder>(element) {

    /**
     * Member functions take precedence over extensions, so this calls Collection's own iterator
     * and does not recurse.
     */
    override fun Collection.iterator(): Iterator<Element> = this.iterator()

    override fun Collection.size(): Int = this.size
}
