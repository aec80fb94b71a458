/*
 * Open, non-sealed command base, so other types can extend ShowConfigDialog.
 */
package com.torvefen.docskanner.ui.editor

import commands.Command
import dialogs.DialogConfig

abstract class EditorDialogCommands : Command {
    open class ShowConfigDialog(val config: DialogConfig) : EditorDialogCommands()
}
