/*
 * A source of the current time in milliseconds, defined as an interface.
 */
package app.time

interface Clock {
    fun currentTimeMillis(): Long
}
