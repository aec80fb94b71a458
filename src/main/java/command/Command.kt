/*
 * Lets package command refer to commands.Command under the same name.
 */
package command

typealias Command = commands.Command
