package dialog

typealias DialogConfig = dialogs.DialogConfig
