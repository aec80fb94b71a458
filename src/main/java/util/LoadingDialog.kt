/*
 * Makes utils.LoadingDialog usable under the util package name.
 */
package util

typealias LoadingDialog = utils.LoadingDialog
