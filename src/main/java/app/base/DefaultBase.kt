/*
 * Declares an empty sealed class whose direct subclasses must share this package and module.
 */
package app.base

sealed class DefaultBase
