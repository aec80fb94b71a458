/*
 * Error carries its message, unlike the plain EditorCommand.ShowError it extends.
 */
package events

import editor.EditorCommand

sealed interface ViewEvent : commands.Command {
    class Progress(show: Boolean) : EditorCommand.Progress(show), ViewEvent
    class Error(val message: String) : EditorCommand.ShowError(), ViewEvent
}
