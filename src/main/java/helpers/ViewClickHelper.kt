/*
 * Lets this package use views.ViewClickHelper under the same name.
 */
package helpers

typealias ViewClickHelper = views.ViewClickHelper
