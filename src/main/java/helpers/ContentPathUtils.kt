/*
 * Lets this package use utils.ContentPathUtils under the same name.
 */
package helpers

typealias ContentPathUtils = utils.ContentPathUtils
