/*
 * Lets code in this package name the core progress dialog helper directly.
 */
package app.files

typealias ProgressDialogHelper = app.core.ProgressDialogHelper
