package dialogconfig

typealias DialogBody = dialogs.DialogBody
