/*
 * A Command whose Visibility subclass carries a single flag, visible.
 */
package loading

import commands.Command

abstract class LoadingCommand : Command {
    open class Visibility(val visible: Boolean) : LoadingCommand()
}
