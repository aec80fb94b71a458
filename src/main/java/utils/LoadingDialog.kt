/*
 * Makes app.core.LoadingDialog usable as utils.LoadingDialog.
 */
package utils

typealias LoadingDialog = app.core.LoadingDialog
