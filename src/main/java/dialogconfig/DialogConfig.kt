package dialogconfig

typealias DialogConfig = dialogs.DialogConfig
