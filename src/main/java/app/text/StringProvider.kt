/*
 * Makes providers.StringProvider available as app.text.StringProvider through a type alias.
 */
package app.text

typealias StringProvider = providers.StringProvider
