package commands

import loading.LoadingCommand

/**
 * Progress reuses LoadingCommand.Visibility with its flag; Message carries text.
 */
sealed interface ViewCommand : Command {
    class Progress(isVisible: Boolean) : LoadingCommand.Visibility(isVisible), ViewCommand
    class Message(val message: String) : ViewCommand
}
