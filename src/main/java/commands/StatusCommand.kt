/*
 * Commands carrying text: a message to show, or progress text.
 */
package commands

sealed class StatusCommand : Command {
    class Message(val message: String) : StatusCommand()
    class Progress(val message: String) : StatusCommand()
}
