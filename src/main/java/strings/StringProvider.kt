/*
 * Lets code in this package use providers.StringProvider under the same name.
 */
package strings

typealias StringProvider = providers.StringProvider
