/*
 * Commands for a view: switch loading on or off, or show a message.
 */
package viewcommands

import commands.Command

abstract class ViewCommand : Command {
    open class SetLoading(val isLoading: Boolean) : ViewCommand()
    open class ShowMessage(val message: String) : ViewCommand()
}
