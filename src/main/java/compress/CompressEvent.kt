/*
 * Compression events, each also an EditorCommand: loading toggle, the compressed file to open, or
 * failure.
 */
package compress

import editor.EditorCommand
import java.io.File

sealed interface CompressEvent : commands.Command {
    class ShowLoading(show: Boolean) : EditorCommand.Progress(show), CompressEvent
    class ShowCompressedFile(file: File) : EditorCommand.OpenPdf(file), CompressEvent
    class ShowCompressionFailed : EditorCommand.ShowError(), CompressEvent
}
