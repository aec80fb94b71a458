/*
 * Compression results that are also EditorCommands, so an editor-command handler can process them.
 */
package events

import editor.EditorCommand
import java.io.File

sealed interface CompressionEvent : commands.Command {
    class Progress(show: Boolean) : EditorCommand.Progress(show), CompressionEvent
    class Error : EditorCommand.ShowError(), CompressionEvent
    class Saved(file: File) : EditorCommand.OpenPdf(file), CompressionEvent
}
