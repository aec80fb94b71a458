/*
 * Sealed Command with a single case, ShowInput, carrying a DialogConfig.
 */
package com.torvefen.docskanner.ui.editor

import commands.Command
import dialogs.DialogConfig

sealed class DialogInputCommand : Command {
    class ShowInput(val config: DialogConfig) : DialogInputCommand()
}
