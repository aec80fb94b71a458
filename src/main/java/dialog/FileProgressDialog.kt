package dialog

typealias FileProgressDialog = app.core.ProgressDialogHelper
