package commands

import viewcommands.ViewCommand

/**
 * A one-off instruction a view model sends to its screen.
 */
interface Command {
    class Loading(isLoading: Boolean) : ViewCommand.SetLoading(isLoading)
    class Error(message: String) : ViewCommand.ShowMessage(message)
}
