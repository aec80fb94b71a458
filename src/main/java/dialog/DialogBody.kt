package dialog

typealias DialogBody = dialogs.DialogBody
