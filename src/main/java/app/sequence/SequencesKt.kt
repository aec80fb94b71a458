/*
 * Provides builders that create sequences from iterators, varargs, nested sequences and generator
 * functions. One-pass wrappers go through constrainOnce, and flattening goes through flatMapping,
 * which merges a TransformingSequence's transformer into a single FlatteningSequence instead of
 * stacking another layer.
 */
package app.sequence

import app.collections.asSequence

/**
 * Creates a sequence that returns all elements from this iterator.
 * The sequence can be iterated only once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // An already constrained sequence is returned as is, so repeated calls never wrap it twice.
    if (this is ConstrainedSequence) {
        return this
    }
    return ConstrainedSequence(this)
}
fun <T> emptySequence(): Sequence<T> = EmptySequence
fun <T> sequenceOf(vararg elements: T): Sequence<T> = elements.asSequence()
fun <T> Sequence<Sequence<T>>.flatten(): Sequence<T> = flatMapping { iteratorOf(it) }

fun <T, R> Sequence<T>.flatMapping(
    iterator: (T) -> Iterator<R>
): Sequence<R> {
    // The transformer and the iterator function then run in one pass; any other sequence gets
    // identity as its transformer.
    return if (this is TransformingSequence<*, *>) {
        (this as TransformingSequence<*, T>).composeWith(iterator)
    } else {
        FlatteningSequence(this, { identity(it) }, iterator)
    }
}

fun <T> iteratorOf(it: Sequence<T>): Iterator<T> = it.iterator()

fun <T> identity(value: T): T = value

fun <T : Any> generateSequence(
    seedFunction: () -> T?,
    nextFunction: (T) -> T?
): Sequence<T> =
    GeneratorSequence(seedFunction, nextFunction)

fun <T : Any> generateUnseeded(nextFunction: () -> T?): Sequence<T> =
    GeneratorSequence(nextFunction, { invokeNext(nextFunction, it) }).constrainOnce()

fun <T : Any> generateSeeded(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null) EmptySequence else GeneratorSequence({ identityValue(seed) }, nextFunction)

fun <T> identityValue(value: T): T = value

/**
 * Ignores the previous value [it] and returns the next value produced by [function].
 */
fun <T : Any> invokeNext(function: () -> T?, it: T): T? = function()
