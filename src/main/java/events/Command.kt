/*
 * Makes commands.Command available under this package; it is the same type, not a new one.
 */
package events

typealias Command = commands.Command
