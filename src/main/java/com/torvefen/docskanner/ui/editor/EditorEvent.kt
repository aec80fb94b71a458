/*
 * Both events are ShowConfigDialog subclasses, so handlers of EditorDialogCommands receive them
 * too; they differ only by type.
 */
package com.torvefen.docskanner.ui.editor

import dialogs.DialogConfig

sealed interface EditorEvent : commands.Command {
    class ShowDialog(config: DialogConfig) : EditorDialogCommands.ShowConfigDialog(config), EditorEvent
    class ShowEditor(config: DialogConfig) : EditorDialogCommands.ShowConfigDialog(config), EditorEvent
}
