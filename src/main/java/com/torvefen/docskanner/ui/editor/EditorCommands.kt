/*
 * Sealed Command with one case, ShowEditDialog, carrying a DialogConfig.
 */
package com.torvefen.docskanner.ui.editor

import commands.Command
import dialogs.DialogConfig

sealed class EditorCommands : Command {
    class ShowEditDialog(val config: DialogConfig) : EditorCommands()
}
