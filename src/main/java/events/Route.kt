/*
 * Makes commands.Route available under this package; it is the same type.
 */
package events

typealias Route = commands.Route
