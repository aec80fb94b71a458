/*
 * Editor commands for progress, errors and opening a PDF; the classes are open so event types can
 * extend them.
 */
package editor

import commands.Command
import java.io.File

abstract class EditorCommand : Command {
    open class Progress(val show: Boolean) : EditorCommand()
    open class ShowError : EditorCommand()
    open class OpenPdf(val file: File) : EditorCommand()
}
